/*
 * Second step of the chained app-list fetch. It appends the type-2 apps to the device's list and
 * then asks for the count of type-3 apps. Errors go to the first handler's listener.
 */
package app.connect.launcher;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

@SuppressWarnings("unchecked")
public final class AppCountResponseListener implements ResponseListener {

    public final AppCountHandler parent;

    public AppCountResponseListener(AppCountHandler appCountHandler) {
        parent = appCountHandler;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError(parent.listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        List<AppInfo> curatedApps = (List<AppInfo>) object;
        // addAll appends rather than replaces, so entries already in the device's apps list stay,
        // and the type-3 apps are later added after these.
        parent.device.apps.addAll(curatedApps);
        // Requests the type-3 count, which AppCountCallback then uses to fetch the type-3 list.
        parent.device.requestAppCount(3,
                new AppCountCallback(this));
    }

}

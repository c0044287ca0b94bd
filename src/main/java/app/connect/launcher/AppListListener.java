/*
 * Last step of the chained app-list fetch. It appends the type-3 apps to the device's list and
 * posts that whole list, type-2 entries first, to the first handler's listener.
 */
package app.connect.launcher;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

@SuppressWarnings("unchecked")
public final class AppListListener implements ResponseListener {

    public final AppCountCallback parent;

    public AppListListener(AppCountCallback appCountCallback) {
        parent = appCountCallback;
    }

    @Override
    public void onError(ServiceCommandError error) {
        // Three parent hops lead through AppCountCallback and AppCountResponseListener to the
        // AppCountHandler.
        Util.postError(parent.parent.parent.listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        List<AppInfo> appList = (List<AppInfo>) object;
        parent.parent.parent.device.apps.addAll(appList);
        // The posted value is the device's apps list itself, holding everything added during the
        // chain.
        Util.postSuccess(parent.parent.parent.listener, parent.parent.parent.device.apps);
    }
}

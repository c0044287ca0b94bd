/*
 * Third step of a chained app-list fetch. It receives the count of type-3 apps and then requests
 * that many apps of type 3, handing the result to AppListListener. Through parent.parent it
 * reaches the AppCountHandler that holds the device and the final listener.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

public final class AppCountCallback implements Launcher.AppCountListener {

    public final AppCountResponseListener parent;

    public AppCountCallback(AppCountResponseListener appCountResponseListener) {
        parent = appCountResponseListener;
    }

    @Override
    public void onError(ServiceCommandError error) {
        // The error skips the intermediate steps and goes straight to the listener of the first
        // handler.
        Util.postError(parent.parent.listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        // The count arrives as a boxed Integer. Any other result type throws ClassCastException
        // here.
        int installedAppsCount = (Integer) object;
        DeviceService2.requestAppList(parent.parent.device, 3, installedAppsCount,
                new AppListListener(this));
    }
}

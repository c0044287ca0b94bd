/*
 * Starts a chained app-list fetch. It receives the count of type-2 apps and requests that many
 * apps of type 2. The remaining steps, AppCountResponseListener, AppCountCallback and
 * AppListListener, all reach back to this object for the device and the listener.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class AppCountHandler implements Launcher.AppCountListener {

    /**
     * This device's apps list collects the entries returned by the later steps.
     */
    public final DeviceService2 device;
    /**
     * This listener receives either the final accumulated list or the first error from any step.
     */
    public final ResponseListener listener;

    public AppCountHandler(DeviceService2 s, ResponseListener l) {
        device = s;
        listener = l;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError(listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        int featuredAppsCount = (Integer) object;
        // The count just received sets how many type-2 apps to request.
        DeviceService2.requestAppList(device, 2, featuredAppsCount,
                new AppCountResponseListener(this));
    }

}

/*
 * When the command succeeds, it registers two capabilities for the given app id on the service.
 * The returned object is not read.
 */
package app.connect.launcher;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class AppLaunchResponseListener implements ResponseListener<Object> {

    public final LauncherDeviceService listener;
    public final String appId;

    public AppLaunchResponseListener(LauncherDeviceService state, String id) {
        listener = state;
        appId = id;
    }

    @Override
    public void onError(ServiceCommandError error) {

    }

    @Override
    public void onSuccess(Object object) {
        // For appId "abc", this registers "Launcher.abc" and then "Launcher.abc.Params".
        listener.updateCapability("Launcher." + appId);
        listener.updateCapability("Launcher." + appId + ".Params");
    }

}

/*
 * When a launch command succeeds, builds the LaunchSession for the given app and posts it to the
 * parent context's listener. The command's result object is not used. Errors are forwarded
 * unchanged.
 */
package app.connect.launcher;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

public final class NetflixLaunchListener implements ResponseListener<Object> {

    public final ServiceLaunchContext parent;
    public final AppInfo appInfo;

    public NetflixLaunchListener(ServiceLaunchContext serviceContext, AppInfo info) {
        parent = serviceContext;
        appInfo = info;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError(parent.listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        // The session id comes from appInfo. The app name below is fixed, whatever name appInfo
        // holds.
        LaunchSession launchSession = LaunchSession.launchSessionForAppId(appInfo.getId());
        launchSession.setAppName("Netflix");
        // Attaching the parent's service lets later session operations be routed to that service.
        launchSession.setService(parent.service);
        launchSession.setSessionType(LaunchSession.LaunchSessionType.App);
        Util.postSuccess(parent.listener, launchSession);
    }

}

/*
 * Handles the result of an app launch. It stores the first LaunchSession on the outer object and
 * forwards each session or error to the listener held by the parent context.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

public final class AppLaunchCallback implements Launcher.AppLaunchListener {

    public final AppLaunchContext parent;

    public AppLaunchCallback(AppLaunchContext appLaunchContext) {
        parent = appLaunchContext;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError(parent.listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        LaunchSession launchSession = (LaunchSession) object;

        // Only the first session is kept. Later launches are still reported, but they do not
        // replace the stored session.
        if (parent.outer.launchSession == null)
            parent.outer.launchSession = launchSession;

        // The listener gets this call's own session even when a different one is already stored.
        Util.postSuccess(parent.listener, launchSession);
    }

}

// Stands in for Connect SDK: starting, listing and closing apps on a TV.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

public interface Launcher extends CapabilityMethods {
    class AppState {
        public boolean running;
        public boolean visible;

        public AppState(boolean running, boolean visible) {
            this.running = running;
            this.visible = visible;
        }
    }

    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }

    interface AppCountListener extends ResponseListener<Object> {
    }

    interface AppListListener extends ResponseListener<List<AppInfo>> {
    }

    interface AppInfoListener extends ResponseListener<AppInfo> {
    }

    interface AppStateListener extends ResponseListener<AppState> {
    }

    Launcher getLauncher();

    CapabilityPriorityLevel getLauncherCapabilityLevel();

    void launchApp(String appId, AppLaunchListener listener);

    void launchAppWithInfo(AppInfo appInfo, AppLaunchListener listener);

    void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener);

    void launchBrowser(String url, AppLaunchListener listener);

    void launchYouTube(String contentId, AppLaunchListener listener);

    void launchYouTube(String contentId, float startTime, AppLaunchListener listener);

    void launchNetflix(String contentId, AppLaunchListener listener);

    void launchHulu(String contentId, AppLaunchListener listener);

    void launchAppStore(String appId, AppLaunchListener listener);

    void closeApp(LaunchSession launchSession, ResponseListener<Object> listener);

    void getAppList(AppListListener listener);

    void getRunningApp(AppInfoListener listener);

    ServiceSubscription<AppInfoListener> subscribeRunningApp(AppInfoListener listener);

    void getAppState(LaunchSession launchSession, AppStateListener listener);

    ServiceSubscription<AppStateListener> subscribeAppState(LaunchSession launchSession, AppStateListener listener);
}

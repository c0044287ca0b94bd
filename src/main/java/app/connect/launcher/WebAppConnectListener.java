/*
 * Callback for a webOS web app connect request that completes the caller's connect step. A reply
 * whose state is CONNECTED records the full app id on the session. When the session is a WebApp
 * launch, it also maps that id to the requested app id in the owner's webAppIds, then reports
 * success on the UI thread. A WAITING_FOR_APP state is reported as an error only when
 * notifyWaiting is set, and other states produce no callback. Every error disconnects the session
 * first.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.sessions.WebOSWebAppSession;

import org.json.JSONObject;

import action.HashCombiner;

public final class WebAppConnectListener implements ResponseListener<Object> {
    public final String appId;
    public final boolean notifyWaiting;
    public final ResponseListener listener;
    public final WebOSWebAppSession session;
    public final CommandQueue owner;

    public WebAppConnectListener(CommandQueue commandQueue, boolean z, ResponseListener responseListener, WebOSWebAppSession webOSWebAppSession, String str) {
        this.owner = commandQueue;
        this.notifyWaiting = z;
        this.listener = responseListener;
        this.session = webOSWebAppSession;
        this.appId = str;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError error) {
        this.session.disconnectFromWebApp();
        // A payload mentioning "app channel closed" is treated as a disconnect and is reported to
        // the session's own listener, not to the caller. Any other error, including one without a
        // payload, goes to the caller.
        if (error != null && error.getPayload() != null ? error.getPayload().toString().contains("app channel closed") : false) {
            if (this.session.getWebAppSessionListener() != null) {
                Util.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        WebAppConnectListener.this.session.getWebAppSessionListener().onWebAppSessionDisconnect(WebAppConnectListener.this.session);
                    }
                });
            }
        } else {
            Util.postError(this.listener, error);
        }
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(final Object response) {
        JSONObject responseObj = (JSONObject) response;
        String status = responseObj.optString("state");
        if (status.equalsIgnoreCase("CONNECTED")) {
            String realAppId = responseObj.optString("appId");
            // optString never returns null, so the length check is what matters: an empty appId
            // skips both the mapping and setFullAppId.
            if (realAppId != null && realAppId.length() != 0) {
                if (session.launchSession.getSessionType() == LaunchSession.LaunchSessionType.WebApp) {
                    owner.webAppIds.put(realAppId, appId);
                }
                session.setFullAppId(realAppId);
            }
            // Success is delivered directly on the UI thread with the raw reply, not through
            // Util.postSuccess.
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    WebAppConnectListener.this.listener.onSuccess(response);
                }
            });
        } else if (notifyWaiting && status.equalsIgnoreCase("WAITING_FOR_APP")) {
            HashCombiner.postCommandError(0, "Web app is not currently running", null, listener);
        }
    }
}

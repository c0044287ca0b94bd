// Stands in for Connect SDK: a web app session on a webOS TV, joined over the TV's app channel.
package com.connectsdk.service.sessions;

public class WebOSWebAppSession extends WebAppSession {
    /** Told when the TV closes the web app's channel. */
    public interface WebAppSessionListener {
        void onWebAppSessionDisconnect(WebAppSession session);
    }

    private WebAppSessionListener webAppSessionListener;
    private String fullAppId;

    public WebOSWebAppSession(LaunchSession launchSession) {
        super(launchSession);
    }

    public WebAppSessionListener getWebAppSessionListener() {
        return webAppSessionListener;
    }

    public void setFullAppId(String fullAppId) {
        this.fullAppId = fullAppId;
    }

    public void disconnectFromWebApp() {
        fullAppId = null;
    }
}

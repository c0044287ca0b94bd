// Stands in for Connect SDK: a running web app on a TV that media can be played through.
package com.connectsdk.service.sessions;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public class WebAppSession {
    /** Told of the session once the web app runs. */
    public interface LaunchListener extends ResponseListener<Object> {
    }

    public LaunchSession launchSession;

    public WebAppSession(LaunchSession launchSession) {
        this.launchSession = launchSession;
    }

    /** A web app that takes no media reports that it can't play it. */
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, MediaPlayer.LaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }
}

/*
 * Web app launch callback: once a WebAppSession is delivered, it asks that session to play the
 * stored MediaInfo with the stored loop flag and hands it the caller's MediaPlayer.LaunchListener.
 * A launch error goes straight to that listener, called directly rather than posted through Util.
 */
package app.connect.launcher;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.WebAppSession;

public final class MediaPlayLaunchListener implements WebAppSession.LaunchListener {
    public final MediaPlayer.LaunchListener listener;
    public final MediaInfo info;
    public final boolean loop;

    public MediaPlayLaunchListener(MediaInfo mediaInfo, boolean z, MediaPlayer.LaunchListener launchListener) {
        this.listener = launchListener;
        this.info = mediaInfo;
        this.loop = z;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        this.listener.onError(serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((WebAppSession) obj).playMedia(this.info, this.loop, this.listener);
    }
}

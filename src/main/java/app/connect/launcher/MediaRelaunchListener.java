/*
 * Launch callback for a media web app. On success it plays the stored MediaInfo with the loop flag
 * on the delivered WebAppSession, reporting to the caller's listener. On failure it launches the
 * "MediaPlayer" web app through the owning CommandQueue and passes the stored
 * MediaPlayLaunchListener, so playback starts once that launch succeeds.
 */
package app.connect.launcher;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.WebAppSession;

public final class MediaRelaunchListener implements WebAppSession.LaunchListener {
    public final MediaInfo info;
    public final boolean loop;
    public final MediaPlayer.LaunchListener listener;
    public final CommandQueue device;
    public final MediaPlayLaunchListener playRequest;

    public MediaRelaunchListener(CommandQueue commandQueue, MediaPlayLaunchListener mediaPlayLaunchListener, MediaInfo mediaInfo, boolean z, MediaPlayer.LaunchListener launchListener) {
        this.device = commandQueue;
        this.playRequest = mediaPlayLaunchListener;
        this.info = mediaInfo;
        this.loop = z;
        this.listener = launchListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        // The incoming error is dropped; a failure of this fresh launch reaches the caller through
        // MediaPlayLaunchListener.onError.
        this.device.launchWebApp("MediaPlayer", this.playRequest);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((WebAppSession) obj).playMedia(this.info, this.loop, this.listener);
    }
}

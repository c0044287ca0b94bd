/*
 * Runs one seek on a cast session off the caller's thread. It looks up the session for mediaId in
 * the shared CastSessionManager.sessionsById map, then follows its launch session to a
 * MediaControl. The result goes to a SeekResponseListener built with the same mediaId and
 * position.
 */
package app.cast.session;

import com.connectsdk.service.capability.MediaControl;

import java.util.HashMap;

// Runnable for async seek.
public final class SeekRunnable implements Runnable {

    public final String mediaId;
    public final long position;

    public SeekRunnable(String mediaId, long position) {
        this.mediaId = mediaId;
        this.position = position;
    }

    @Override
    public final void run() {
        HashMap<String, ConnectSdkSession> sessions = CastSessionManager.sessionsById;
        final String mediaId = this.mediaId;
        ConnectSdkSession session = sessions.get(mediaId);
        // Each link in the session, launch session and media control chain can be null, and a null
        // at any point drops the seek without reporting it.
        if (session != null) {
            ConnectSdkLaunchSession launchSession = session.sessionInfo;
            if (launchSession != null) {
                MediaControl mediaControl = launchSession.mediaControl;
                if (mediaControl != null) {
                    final long position = this.position;
                    mediaControl.seek(position, new SeekResponseListener(mediaId, position));
                }
            }
        }
    }
}

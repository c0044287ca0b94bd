/*
 * Receives progress ticks from a cast session's remote media client. While ChromecastManager has a
 * pending media item, it forwards each tick to the shared cast playback listener as a progress
 * update followed by a status update for the same media id. Ticks are dropped while the player
 * reports the idle state.
 */
package app.cast;

import com.dalvevan.universal.remote.cast.CastPlaybackListener;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import media.cast.MediaSession2.PlaybackState;

public final class ProgressForwarder implements RemoteMediaClient.ProgressListener {
    public final CastSession session;
    public final String mediaId;

    public ProgressForwarder(CastSession session, String mediaId) {
        this.session = session;
        this.mediaId = mediaId;
    }

    @Override public final void onProgressUpdated(long progressMs, long durationMs) {
        if (ChromecastManager.pendingMediaItem != null) {
            CastSession sess = this.session;
            RemoteMediaClient client = sess.getRemoteMediaClient();
            if (client != null) {
                int state = client.getPlayerState();
                // nothing is forwarded while the player is idle
                if (state == 1) {
                    return;
                }
            }

            CastPlaybackListener listener = ChromecastManager.castCallback;
            if (listener != null) {
                listener.onPlayProgress(this.mediaId, progressMs, durationMs);
            }

            // The listener field is read again for the status update, so whatever value it holds
            // after the progress call is the one used.
            CastPlaybackListener listener1 = ChromecastManager.castCallback;
            if (listener1 != null) {
                RemoteMediaClient client1 = sess.getRemoteMediaClient();
                Integer state1 = client1 != null ? client1.getPlayerState() : null;
                // Maps RemoteMediaClient player states to the app's enum: 4 to BUFFERING, 2 to
                // PLAYING, 3 to PAUSE, 5 to LOADING, and anything else, including a missing
                // client, to IDLE. For example, state 3 fails the first two tests and matches the
                // third, giving PAUSE.
                PlaybackState ps = (state1 == null || state1 != 4)
                        ? ((state1 == null || state1 != 2)
                        ? ((state1 == null || state1 != 3)
                        ? ((state1 == null || state1 != 5)
                        ? PlaybackState.IDLE
                        : PlaybackState.LOADING)
                        : PlaybackState.PAUSE)
                        : PlaybackState.PLAYING)
                        : PlaybackState.BUFFERING;
                listener1.onPlayStatusUpdate(this.mediaId, ps);
            }
        }
    }
}

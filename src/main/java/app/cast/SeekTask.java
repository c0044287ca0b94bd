/*
 * Seeks to a stored position in one of two ways. Mode 0 treats the payload as a session id: it
 * seeks that Chromecast session's remote media client and attaches a PositionResultCallback
 * carrying the id and position. Any other mode treats the payload as a SeekCallback and seeks its
 * owner's controller directly. The payload's type must match the mode, or the cast throws.
 */
package app.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;

import player.SeekCallback;

public final class SeekTask implements Runnable {
    public final Object payload;
    public final long position;
    public final int mode;

    public SeekTask(Object payload, long position, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.position = position;
    }

    @Override public final void run() {
        long pos = this.position;
        Object p = this.payload;
        switch (this.mode) {
            case 0: {
                HashMap<String, CastChromecastSession> sessions = ChromecastManager.sessionsById;
                String id = (String) p;
                CastChromecastSession ccs = sessions.get(id);
                if (ccs != null) {
                    CastSession cast = ccs.castSession;
                    if (cast != null) {
                        RemoteMediaClient mediaClient = cast.getRemoteMediaClient();
                        if (mediaClient != null) {
                            // The position is in milliseconds, as RemoteMediaClient.seek takes it.
                            PendingResult result = mediaClient.seek(pos);
                            if (result != null) {
                                // The callback receives both the id and the requested position, so
                                // the result can be reported against the position that was asked
                                // for.
                                result.setResultCallback(new PositionResultCallback(id, pos));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                SeekCallback control = (SeekCallback) p;
                control.owner.outer.controller.seekTo(pos);
                return;
            }
        }
    }
}

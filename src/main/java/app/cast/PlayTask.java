/*
 * Acts on a string id, with the mode choosing the action. Mode 0 looks up the Chromecast session
 * with that id, asks its remote media client to play, and attaches a StopResultCallback for the id
 * to the pending result. Any other mode removes the device with that id through DeviceManager. A
 * missing session, cast session, client or result ends the run without effect.
 */
package app.cast;

import android.os.Handler;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;

import app.infrared.load.DeviceManager;

public final class PlayTask implements Runnable {
    public final String sessionId;
    public final int mode;

    public PlayTask(String sessionId, int mode) {
        this.mode = mode;
        this.sessionId = sessionId;
    }

    @Override public final void run() {
        String sid = this.sessionId;
        switch (this.mode) {
            case 0: {
                HashMap<String, CastChromecastSession> sessions = ChromecastManager.sessionsById;
                CastChromecastSession ccs = sessions.get(sid);
                if (ccs != null) {
                    CastSession cast = ccs.castSession;
                    if (cast != null) {
                        RemoteMediaClient mediaClient = cast.getRemoteMediaClient();
                        if (mediaClient != null) {
                            PendingResult result = mediaClient.play();
                            if (result != null) {
                                // The same id is passed to the callback, so the play result can be
                                // matched to this session.
                                result.setResultCallback(new StopResultCallback(sid));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Handler h = DeviceManager.handler;
                DeviceManager.removeDevice(sid);
                return;
            }
        }
    }
}

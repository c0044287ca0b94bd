/*
 * In mode 0, raises a Chromecast session's volume by one step. In any other mode, resumes play on
 * a Connect SDK session. Both modes look the session up by the stored id in their manager's static
 * map. A missing link in the chain ends the run without effect.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.google.android.gms.cast.framework.CastSession;

import java.util.HashMap;

import app.cast.session.CastSessionManager;
import app.cast.session.ConnectSdkLaunchSession;
import app.cast.session.ConnectSdkSession;
import app.cast.session.TypedResponseListener;

public final class VolumeUpTask implements Runnable {
    public final String mediaId;
    public final int mode;

    public VolumeUpTask(String mediaId, int mode) {
        this.mode = mode;
        this.mediaId = mediaId;
    }

    @Override public final void run() {
        String id = this.mediaId;
        switch (this.mode) {
            case 0: {
                HashMap<String, CastChromecastSession> sessions = ChromecastManager.sessionsById;
                CastChromecastSession ccs = sessions.get(id);
                if (ccs != null) {
                    CastSession cast = ccs.castSession;
                    if (cast != null) {
                        // Starts at 0.0, so if the second lookup finds no cast session, the step
                        // is taken from zero and the volume becomes 0.01.
                        double current = 0.0D;
                        CastChromecastSession ccs2 = sessions.get(id);
                        if (ccs2 != null) {
                            CastSession cast2 = ccs2.castSession;
                            if (cast2 != null) {
                                current = cast2.getVolume();
                            }
                        }
                        try {
                            // Each run adds 0.01 and clamps at 1.0, the top of the cast volume
                            // range, so 0.995 becomes 1.0 instead of going over it.
                            cast.setVolume(Math.min(current + 0.01D, 1.0D));
                        } catch (java.io.IOException e) {
                            // The cast framework reports a volume it could not send; the volume stays as it was.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            default: {
                HashMap<String, ConnectSdkSession> sessions = CastSessionManager.sessionsById;
                ConnectSdkSession css = sessions.get(id);
                if (css != null) {
                    ConnectSdkLaunchSession launch = css.sessionInfo;
                    if (launch != null) {
                        MediaControl control = launch.mediaControl;
                        if (control != null) {
                            // The play outcome goes to a TypedResponseListener built with the same
                            // id.
                            control.play(new TypedResponseListener(id, 0));
                        }
                    }
                }
                return;
            }
        }
    }
}

/*
 * Offers a static factory declared to build an ExoPlayer DefaultDrmSessionManager from a player
 * configuration, alongside a per-instance lock object.
 */
package app.drm;

import com.google.android.exoplayer2.OooOOOO_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.HashMap;

import drm.DrmSessionTracker;

public final class DrmSessionFactory {
    public final Object lock = new Object();

    public static DefaultDrmSessionManager createSessionManager(OooOOOO_2.OooO0OO_2 config) {
        new DrmSessionTracker();
        config.getClass();
        new HashMap<>();
        throw null;
    }

}

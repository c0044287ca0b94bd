/*
 * On each content change notification, works out the media stream volume as a fraction from 0 to
 * 1. Only when that value differs from the last one, it stores the value in the shared
 * VisibilityTracker2 and sends it to each active session's WebView. currentVolume starts at 0, so
 * the first change to a non-zero volume always goes out.
 */
package app.ads4;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;


import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeListener listener;
    public final VisibilityTracker2 volumeState;
    public float currentVolume;

    public VolumeObserver(final Handler handler, final Context context, final VolumeListener listener, final VisibilityTracker2 volumeState) {
        super(handler);
        this.context = context;
        // "audio" is the AUDIO_SERVICE name, so the cast yields the system AudioManager.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.listener = listener;
        this.volumeState = volumeState;
    }

    public final float getVolume() {
        // Stream 3 is STREAM_MUSIC.
        final int streamVolume = this.audioManager.getStreamVolume(3);
        final int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        // A maximum or current volume of zero or less gives 0. For example, level 7 of 15 gives
        // about 0.467, and a ratio above 1 is capped at 1.
        if (streamMaxVolume > 0) {
            if (streamVolume > 0) {
                final float volume = streamVolume;
                final float ratio = volume / streamMaxVolume;
                if (ratio > 1.0f) return 1.0f;
                else return ratio;
            }
            else {
                return 0.0f;
            }
        }
        else {
            return 0.0f;
        }
    }

    public final void notifyVolumeChanged() {
        final float volume = this.currentVolume;
        final VisibilityTracker2 state = this.volumeState;
        state.level = volume;
        // The tracker's registry is filled in from ListRegistry.INSTANCE on first use.
        if (state.timer == null) {
            state.timer = ListRegistry.INSTANCE;
        }
        final Iterator iterator = Collections.unmodifiableCollection(state.timer.active).iterator();
        while (iterator.hasNext()) {
            final AbstractAdSession session = ((ObserverEntry) iterator.next()).session;
            // Each session gets the same level, sent with its own id.
            OmidBridge.INSTANCE.callBridgeMethod(session.getWebView(), "setDeviceVolume", volume, session.sessionId);
        }
    }

    @Override
    public final void onChange(final boolean b) {
        super.onChange(b);
        final float volume = this.getVolume();
        // Exact float comparison: a notification with an unchanged reading sends nothing.
        if (volume != this.currentVolume) {
            this.currentVolume = volume;
            this.notifyVolumeChanged();
        }
    }
}

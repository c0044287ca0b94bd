/*
 * Runnable that, when run, makes one of two static calls chosen by kind: kind 0 passes the target
 * and flag to t4.a with a null middle argument, and any other kind passes them to
 * VideoPlayerView.OooOOOO.
 */
package app.listeners;

import com.inmobi.media.t4;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class ConditionalRunnable implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public ConditionalRunnable(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    public final void run() {
        // The target is cast to the type the kind selects, so a mismatched pair throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                t4.a((t4) this.target, null, this.flag);
                return;
            default:
                VideoPlayerView.OooOOOO((VideoPlayerView) this.target, this.flag);
                return;
        }
    }
}

/*
 * Runnable that captures an int and a target and, when run, passes both to one of two static
 * calls: a G1 target goes to A.b, and a VideoPlayerView target goes to VideoPlayerView.OooO0o.
 */
package app.listeners;

import com.inmobi.media.A;
import com.inmobi.media.G1;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class DeferredCall implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public DeferredCall(VideoPlayerView videoPlayerView, int i) {
        this.kind = 1;
        this.target = videoPlayerView;
        this.value = i;
    }

    public final void run() {
        // Only the constructors set kind, and each one also stores its matching target type, so
        // the cast in each branch matches what was stored.
        switch (this.kind) {
            case 0:
                A.b(this.value, (G1) this.target);
                return;
            default:
                VideoPlayerView.OooO0o((VideoPlayerView) this.target, this.value);
                return;
        }
    }

    public DeferredCall(int i, G1 g1) {
        this.kind = 0;
        this.value = i;
        this.target = g1;
    }
}

/*
 * Runs a reload step chosen by mode. Mode 0 clears the tracker's active native ad, then starts a
 * countdown of delayMs for the placement given as target before the next ad load. Any other mode
 * passes target and delay to O4.a.
 */
package app.ads3;

import android.os.CountDownTimer;

import com.inmobi.media.O4;

import java.util.HashMap;

public final class PendingAdTask implements Runnable {
    public final Object target;
    public final long delayMs;
    public final int mode;

    public PendingAdTask(Object target, long delayMs, int mode) {
        this.mode = mode;
        this.target = target;
        this.delayMs = delayMs;
    }

    @Override public final void run() {
        long delay = this.delayMs;
        Object target = this.target;

        switch (this.mode) {
            case 0: {
                NativeAdTracker.INSTANCE.setActiveAd(null);
                HashMap<NativeAdTracker.AdPlacement, CountDownTimer> counters = NativeAdTracker.pendingTimers;
                NativeAdTracker.AdPlacement placement = (NativeAdTracker.AdPlacement) target;
                // The put replaces any earlier timer stored for the same placement, so the timer
                // fetched and started just below is the one created here.
                counters.put(placement, new PendingAdTimer(delay, placement));

                NativeAdTracker.log("start pending " + delay + " ms to load next Ad - " + placement);
                CountDownTimer timer = counters.get(placement);
                if (timer != null) {
                    timer.start();
                }
                return;
            }
            default: {
                O4.a((O4) target, delay);
                return;
            }
        }
    }
}

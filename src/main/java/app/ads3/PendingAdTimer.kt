/*
 * Waits DURATION milliseconds, with 1-second ticks that do nothing. It then shows the pending
 * native ad only if NativeAdTracker's current placement is still the one the timer was started
 * for.
 */
package app.ads3

import android.os.CountDownTimer
import app.ads3.NativeAdTracker.AdPlacement

class PendingAdTimer(
    val DURATION: Long,
    val start: AdPlacement,
) : CountDownTimer(DURATION, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val start = start
        NativeAdTracker.log("pending $DURATION ms finish from $start")
        val current = NativeAdTracker.currentPlacement()
        // With no current placement nothing is shown or logged, and a different placement is only
        // logged.
        if (current != null) {
            if (current == start) {
                NativeAdTracker.showPending(NativeAdTracker.placementId(start), start)
            } else {
                NativeAdTracker.log("current= $current not same with start.")
            }
        }
    }
}

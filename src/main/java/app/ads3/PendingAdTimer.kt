package app.ads3

import android.os.CountDownTimer
import app.ads3.AdPlacementManager.AdPlacement

/**
 * Counts down DURATION ms. When it finishes, the pending ad is shown only if the current placement
 * still equals start.
 */
class PendingAdTimer(
    val DURATION: Long,
    val start: AdPlacement,
) : CountDownTimer(DURATION, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val start = start
        AdPlacementManager.log("pending $DURATION ms finish from $start")
        val current = AdPlacementManager.currentPlacement()
        if (current != null) {
            if (current == start) {
                AdPlacementManager.showPending(AdPlacementManager.placementId(start), start)
            } else {
                AdPlacementManager.log("current= $current not same with start.")
            }
        }
    }
}

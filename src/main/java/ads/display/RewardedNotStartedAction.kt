package ads.display

import ads.events.AdEventData
import ads.request.AdRequest

/**
 * Runs on the UI poster so callbacks receive session-not-started on the UI thread.
 */
class RewardedNotStartedAction(private val ad: RewardedAd) : () -> Unit {
    override fun invoke() {
        ad.callbacks.onAdShown(AdRequest(ad), AdEventData(AdEventData.SessionStatus.SESSION_NOT_STARTED))
    }
}

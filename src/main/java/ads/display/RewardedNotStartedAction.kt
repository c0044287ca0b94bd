/*
 * Scheduled callback that reports SESSION_NOT_STARTED to the rewarded ad's listener via loadAd.
 */
package ads.display

import app.ads4.SdkErrors.AdEventData
import ads.request.LoggingCueSource

class RewardedNotStartedAction(private val ad: RewardedAd) : () -> Unit {
    override fun invoke() {
        ad.callbacks.loadAd(LoggingCueSource(ad), AdEventData(AdEventData.SessionStatus.SESSION_NOT_STARTED))
    }
}

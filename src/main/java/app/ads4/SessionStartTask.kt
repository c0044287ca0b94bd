/*
 * When run, calls the listener's loadAd with a LoggingCueSource over the ad and
 * SESSION_NOT_STARTED event data.
 */
package app.ads4

import ads.display.RewardedAd
import ads.listener.AdLoadListener
import ads.request.LoggingCueSource

class SessionStartTask(val listener: AdLoadListener, val requestParams: RewardedAd): () -> Unit {
    override fun invoke(): Unit {
        listener.loadAd(LoggingCueSource(requestParams), SdkErrors.AdEventData(SdkErrors.AdEventData.SessionStatus.SESSION_NOT_STARTED))
    }
}

/*
 * Each run wraps the interstitial in a new LoggingCueSource and passes it to loadAd, with event
 * data that marks the session as not started.
 */
package app.ads4

import ads.display.InterstitialAd2
import ads.listener.SimpleAdRequestListener
import ads.request.LoggingCueSource

internal class SessionNotStartedShowAction(
    private val adShowController: SimpleAdRequestListener,
    private val adShowEventSource: InterstitialAd2
) : () -> Unit {

    override fun invoke() {
        val cueSource = LoggingCueSource(adShowEventSource)
        val errorData = SdkErrors.AdEventData(SdkErrors.AdEventData.SessionStatus.SESSION_NOT_STARTED)
        adShowController.loadAd(cueSource, errorData)
    }
}

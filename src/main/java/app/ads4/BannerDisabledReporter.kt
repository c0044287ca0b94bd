/*
 * Callback that reports a BANNER_DISABLED session status through the event reporter's loadAd, with
 * the banner wrapped in a LoggingCueSource; it matches SessionNotStartedReporter except for the
 * status.
 */
package app.ads4

import ads.display.BannerLayout
import app.ads4.SdkErrors.AdEventData
import ads.listener.ExtendedAdListener
import ads.request.LoggingCueSource

class BannerDisabledReporter(
    private val eventReporter: ExtendedAdListener,
    private val adListener: BannerLayout
) : () -> Unit {
    override fun invoke() {
        val callback = LoggingCueSource(adListener)
        eventReporter.loadAd(
            callback, AdEventData(
                AdEventData.SessionStatus.BANNER_DISABLED
            )
        )
    }
}

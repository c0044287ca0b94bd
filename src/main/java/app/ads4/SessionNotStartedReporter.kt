/*
 * Callback that passes a SESSION_NOT_STARTED status to the reporter's loadAd, with the banner
 * wrapped in a LoggingCueSource; a new wrapper is created on every invocation.
 */
package app.ads4

import ads.display.BannerLayout
import app.ads4.SdkErrors.AdEventData
import ads.listener.ExtendedAdListener
import ads.request.LoggingCueSource

class SessionNotStartedReporter(
    private val eventReporter: ExtendedAdListener,
    private val adListener: BannerLayout
) : () -> Unit {
    override fun invoke() {
        val callback = LoggingCueSource(adListener)
        eventReporter.loadAd(
            callback, AdEventData(
                AdEventData.SessionStatus.SESSION_NOT_STARTED
            )
        )
    }
}

/*
 * Passes the banner's ExtendedAdListener callbacks straight to its adSession with their arguments
 * unchanged.
 */
package app.ads4

import app.ads4.ClickEvent
import app.ads4.SdkErrors.AdApiError
import app.ads4.SdkErrors.AdEventData
import app.ads4.SdkErrors.AdEventInfo
import ads.listener.ExtendedAdListener
import ads.request.LoggingCueSource

internal class BannerListenerForwarder(private val banner: BannerAdView2) : ExtendedAdListener {
    override fun loadAd(
        event: LoggingCueSource,
        data: AdEventData
    ) {
        // loadAd is the only callback that changes banner state. The flag is set before
        // forwarding, so it stays set even if the session call throws.
        banner.started = true
        banner.adSession.loadAd(event, data)
    }

    override fun destroyAd(call: AdApiCall) = banner.adSession.destroyAd(call)

    override fun requestAd(
        event: AdApiCall,
        error: AdApiError
    ) = banner.adSession.requestAd(event, error)

    override fun loadWithCallback(
        source: ClickEvent,
        info: AdEventInfo
    ) = banner.adSession.loadWithCallback(source, info)

    override fun reportError(event: AdMediaEvent) {
        banner.adSession.reportError(event)
    }
}

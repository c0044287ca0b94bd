/*
 * Bridges listener callbacks into the owning InterstitialController's session. Each override
 * passes its arguments unchanged to the same-named method on owner.adSession, which is read fresh
 * on every call rather than captured once.
 */
package app.ads4

import app.ads4.ClickEvent
import ads.listener.SimpleAdRequestListener
import ads.request.LoggingCueSource

/**
 * A [SimpleAdRequestListener] that forwards every call to [owner]'s `adSession`.
 */
internal class DelegatingAdListener(
    private val owner: InterstitialController,
) : SimpleAdRequestListener {

    override fun loadAd(
        request: LoggingCueSource, creative: SdkErrors.AdEventData,
    ) {
        // Marks the controller as started before forwarding, so the flag is already set while the
        // session handles the load.
        owner.started = true
        owner.adSession.loadAd(request, creative)
    }

    override fun loadWithCallback(
        dataSource: ClickEvent, info: SdkErrors.AdEventInfo,
    ) {
        owner.adSession.loadWithCallback(dataSource, info)
    }

    override fun requestAd(
        event: AdApiCall, info: SdkErrors.AdApiError,
    ) {
        owner.adSession.requestAd(event, info)
    }

    override fun addCallback(callback: CallbackEvent) {
        owner.adSession.addCallback(callback)
    }

    override fun reportError(event: AdMediaEvent) {
        owner.adSession.reportError(event)
    }

    override fun destroyAd(call: AdApiCall) {
        owner.adSession.destroyAd(call)
    }
}

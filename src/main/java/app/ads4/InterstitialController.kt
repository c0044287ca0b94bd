/*
 * Shows an interstitial through the AdShowController held as adOptions, and feeds session events
 * back through a DelegatingAdListener bound to this controller. ReadyCallback serves as the
 * container listener, and visibility reuses the hasRenderData check that decides direct display.
 */
package app.ads4

import ads.display.InterstitialAd2
import ads.listener.SimpleAdRequestListener

internal class InterstitialController(
    api: AdShowController,
    listener: SimpleAdRequestListener,
    interstitial: InterstitialAd2,
    dependencyContainer: DependencyContainer,
) : BaseAd(interstitial, api, listener, dependencyContainer,
    AdConfig(AdFormat.INTERSTITIAL)) {

    private val eventBridge = DelegatingAdListener(this)
    private val readyCallback = ReadyCallback(this)

    override fun performShow(): Any? {
        // Both casts throw ClassCastException if BaseAd holds other types in adOptions or adData.
        val show = adOptions as AdShowController
        val ad = adData as InterstitialAd2
        val listener = eventBridge
        val location = ad.location
        if (show.cannotShow(location)) {
            // When cannotShow is true, a not-started render action is posted and a failure result is
            // reported.
            show.uiPoster.schedule(SessionNotStartedRenderAction(listener, ad))
            show.reportInvalidConfig(
                AdRequestState.Secondary.FINISH_FAILURE,
                AdType.Interstitial2.INTERSTITIAL,
                location,
            )
        } else if (show.hasRenderData()) {
            show.showAd(ad, listener)
        } else {
            // Without render data the show is handed to a NoCachedAdLoader on the UI poster
            // instead of failing at once.
            val loader = NoCachedAdLoader(listener, ad)
            show.uiPoster.schedule(loader)
        }
        return null
    }

    override fun hideAd() {
        // Hiding only reports a SESSION_NOT_STARTED error for this ad to the session.
        adSession.requestAd(
            AdApiCall(null, adData),
            SdkErrors.AdApiError(SdkErrors.AdApiError.Code.SESSION_NOT_STARTED),
        )
    }

    override fun createListener(): BannerStateHolder = readyCallback

    override fun isVisible(): Boolean =
        (adOptions as AdShowController).hasRenderData()
}

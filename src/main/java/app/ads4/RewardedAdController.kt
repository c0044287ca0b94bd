/*
 * Drives a rewarded ad's show flow on top of BaseAd. performShow checks, in order, whether the
 * placement may show and whether render data is cached, and otherwise reports that no ad is
 * cached. Failures are posted through the UI poster with the event forwarder as the callback. The
 * forwarder relays events to the ad session, and the inner listener reports dismissals and records
 * an impression event.
 */
package app.ads4

import ads.display.RewardedAd
import app.ads4.SdkErrors.AdApiError
import ads.listener.AdLoadListener

internal class RewardedAdController(
    api: AdShowController,
    adListener: AdLoadListener,
    rewarded: RewardedAd,
    dependencyContainer: DependencyContainer
) : BaseAd(
    rewarded,
    api,
    adListener,
    dependencyContainer,
    AdConfig(AdFormat.REWARDED)
) {

    val callback = RewardedAdEventForwarder(this)

    override fun isVisible(): Boolean {
        return (adOptions as AdShowController).hasRenderData()
    }

    override fun createListener(): BannerStateHolder = impressionListener

    override fun performShow(): Any? {
        val sessionTracker = adOptions as AdShowController
        val ad = adData as RewardedAd
        val callback = callback
        val placementId = ad.location

        // This check runs first, so a placement that fails it is reported as FINISH_FAILURE even
        // when render data exists.
        if (sessionTracker.cannotShow(placementId)) {
            sessionTracker.uiPoster.schedule(SessionNotStartedTask(callback, ad))
            sessionTracker.reportInvalidConfig(
                AdRequestState.Secondary.FINISH_FAILURE,
                AdType.Rewarded.REWARDED,
                placementId
            )
        } else if (sessionTracker.hasRenderData()) {
            sessionTracker.showAd(ad, callback)
        } else {
            sessionTracker.uiPoster.schedule(NoCachedAdTask(callback, ad))
        }
        return null
    }

    override fun hideAd() {
        // Hiding is signalled as a SESSION_NOT_STARTED error through requestAd, carrying the
        // current ad data.
        adSession.requestAd(
            AdApiCall(null, adData),
            AdApiError(AdApiError.Code.SESSION_NOT_STARTED)
        )
    }

    val impressionListener = RewardedImpressionListener()

    inner class RewardedImpressionListener : DefaultAdContainerListener() {
        override fun onDismiss() {
            this@RewardedAdController.state
            val ad = this@RewardedAdController.adData
            this@RewardedAdController.adSession.reportError(AdMediaEvent(ad))
            // Each dismissal tracks a new payload with an empty auction id, no impression ids and
            // a fresh event id.
            this@RewardedAdController.state.telemetry.track(ImpressionEventPayload())
        }
    }
}

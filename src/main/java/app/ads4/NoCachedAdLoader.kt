package app.ads4

import ads.display.InterstitialAd2
import events.AdApiError
import loading.AdLoadEvent

internal class NoCachedAdLoader(
    private val loader: DelegatingAdListener,
    private val adListener: InterstitialAd2
) :
    () -> Unit {
    /**
     * Always fails the request with NO_CACHED_AD, and the event carries no ad.
     */
    override fun invoke() =
        loader.requestAd(AdLoadEvent(null, adListener), AdApiError(AdApiError.Code.NO_CACHED_AD))
}

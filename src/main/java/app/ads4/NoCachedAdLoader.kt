/*
 * When invoked, reports a NO_CACHED_AD error through the loader's requestAd for the given
 * interstitial, wrapped in an AdApiCall.
 */
package app.ads4

import ads.display.InterstitialAd2
import app.ads4.SdkErrors.AdApiError

internal class NoCachedAdLoader(
    private val loader: DelegatingAdListener,
    private val adListener: InterstitialAd2
) :
    () -> Unit {
    override fun invoke() =
        loader.requestAd(AdApiCall(null, adListener), AdApiError(AdApiError.Code.NO_CACHED_AD))
}

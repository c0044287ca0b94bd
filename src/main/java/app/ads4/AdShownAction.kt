/*
 * Runs as a no-argument callback when an ad is shown, handing an AdApiCall built from adId and the
 * ad to callback.requestAd, or only logging if either is null.
 */
package app.ads4

import ads.display.AdDisplayable
import app.ads4.SdkErrors.AdApiError
import ads.listener.AdEventListener
import app.ads4.Logger2 as Logger

class AdShownAction(
    val ad: AdDisplayable?,
    val callback: AdEventListener?,
    val adId: String,
    val eventListener: AdApiError?,
    val adInfo: AdTypeResolver?
) : () -> Unit {
    override fun invoke() {

        if (ad != null) {

            if (callback != null) {

                // The same eventListener is passed through unchanged alongside the new call.
                callback.requestAd(AdApiCall(adId, ad), eventListener)
            } else {

                Logger.w("Callback missing for ${AdTypeResolver.describe(adInfo, ad)} on onAdShown")
            }
        } else {

            Logger.e("Ad is missing on onAdShown", null)
        }
    }
}

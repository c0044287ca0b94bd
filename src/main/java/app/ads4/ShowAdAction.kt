/*
 * Runs when an ad is requested to show: passes the ad and its unit id to the listener's destroyAd,
 * or logs when the ad or the callback is missing.
 */
package app.ads4

import ads.display.AdDisplayable
import ads.listener.AdEventListener

class ShowAdAction(
    private val shownAd: AdDisplayable?,
    private val adCallback: AdEventListener?,
    private val adUnitId: String,
    private val adReference: AdTypeResolver
) : () -> Unit {
    override fun invoke() {
        val ad = shownAd
        // A missing ad logs an error, while a missing callback only logs a warning.
        if (ad != null) {
            val callback = adCallback
            if (callback != null) {
                callback.destroyAd(AdApiCall(adUnitId, ad))
            } else {
                Logger2.logWarning("Callback missing for ${AdTypeResolver.describe(adReference, ad)} on onAdRequestedToShow")
            }
        } else {
            Logger2.logError("Ad is missing on onAdRequestedToShow", null)
        }
    }
}

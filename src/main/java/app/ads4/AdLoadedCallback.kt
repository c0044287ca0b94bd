/*
 * Zero-argument callback that hands a loaded ad, wrapped in a LoggingCueSource, to the loader
 * together with the event payload.
 */
package app.ads4

import ads.display.AdDisplayable
import app.ads4.SdkErrors.AdEventData
import ads.listener.AdEventListener
import ads.request.LoggingCueSource

class AdLoadedCallback(
    private val listener: AdDisplayable?,
    private val loader: AdEventListener?,
    transactionId: String?,
    private val adPayload: AdEventData?,
    private val adApiCallbackSender: AdTypeResolver,
) : () -> Unit {
    override fun invoke() {
        // A null ad logs an error and skips the loader entirely; a null loader only logs a warning
        // naming the ad through AdTypeResolver.describe.
        listener?.also { ad ->
            loader?.let {
                val adCueSource = LoggingCueSource(ad)
                it.loadAd(adCueSource, adPayload)
            } ?: Logger2.w("Callback missing for ${AdTypeResolver.describe(adApiCallbackSender, ad)} on onAdLoaded")
        } ?: Logger2.e("Ad is missing on onAdLoaded", null)
    }
}

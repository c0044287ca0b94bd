/*
 * When invoked, hands a ClickEvent for the ad view and the request info to the click listener,
 * logging a warning if the listener is null or an error if the ad view is.
 */
package app.ads4

import ads.display.AdDisplayable
import ads.listener.AdEventListener
import app.ads4.SdkErrors.AdEventInfo

@Suppress("UNUSED_PARAMETER")
internal class AdClickedCallback(
    private val adView: AdDisplayable?,
    private val clickListener: AdEventListener?,
    label: String,
    private val adRequest: AdEventInfo?,
    private val adInfo: AdTypeResolver?
) : () -> Any {
    override fun invoke(): Any {
        adView?.let {
            clickListener?.apply {
                loadWithCallback(ClickEvent(null, it), adRequest)
            } ?: Logger2.warning("Callback missing for " + AdTypeResolver.describe(adInfo, it) + " on onAdClicked")
        } ?: Logger2.error("Ad is missing on onAdClicked", null)
        // Always returns Unit; the Any return type only fits the function interface.
        return Unit
    }
}

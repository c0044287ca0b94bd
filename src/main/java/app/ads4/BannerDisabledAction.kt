/*
 * Callback that, when run, sends the listener a BANNER_DISABLED AdApiError keyed by an AdApiCall
 * built from the banner with a null first argument.
 */
package app.ads4

import ads.display.BannerLayout
import app.ads4.SdkErrors.AdApiError

class BannerDisabledAction(
    private val listener: BannerListenerForwarder,
    private val eventSender: BannerLayout
) : () -> Unit {
    override fun invoke() {
        val requestKeys = AdApiCall(null, eventSender)
        val error = AdApiError(
            AdApiError.Code.BANNER_DISABLED
        )
        listener.sendError(requestKeys, error)
    }
}

/*
 * Callback that sends the listener a SESSION_NOT_STARTED AdApiError for the banner; it has the
 * same shape as BannerDisabledAction and differs only in the error code.
 */
package app.ads4

import ads.display.BannerLayout
import app.ads4.SdkErrors.AdApiError

class SessionNotStartedUiPost(
    private val listener: BannerListenerForwarder,
    private val eventSender: BannerLayout
) : () -> Unit {
    override fun invoke() {
        val requestKeys = AdApiCall(null, eventSender)
        val error = AdApiError(
            AdApiError.Code.SESSION_NOT_STARTED
        )
        listener.sendError(requestKeys, error)
    }
}

/*
 * When invoked, reports a NO_CACHED_AD API error to the owner, paired with a call built around the
 * banner layout.
 */
package app.ads4

import ads.display.BannerLayout

internal class CachedAdLoader(
    private val owner: BannerListenerForwarder,
    private val callback: BannerLayout
) : Function0<Unit> {
    override fun invoke() {
        val apiCall = AdApiCall(null, callback)
        val error = SdkErrors.AdApiError(SdkErrors.AdApiError.Code.NO_CACHED_AD)
        owner.notifyError(apiCall, error)
    }
}

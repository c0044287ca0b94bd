/*
 * When run, calls requestAd on adRenderer with a session-not-started API error and an AdApiCall
 * for the given interstitial that has no ad ID.
 */
package app.ads4

import ads.display.InterstitialAd2

internal class SessionNotStartedRenderAction(
    private val adRenderer: DelegatingAdListener,
    private val adRenderEventSource: InterstitialAd2
) :
    () -> Unit {
    override fun invoke() {
        val call = AdApiCall(
            adID = null,
            ad = adRenderEventSource
        )
        val errorType = SdkErrors.AdApiError(SdkErrors.AdApiError.Code.SESSION_NOT_STARTED)
        adRenderer.requestAd(call, errorType)
    }
}

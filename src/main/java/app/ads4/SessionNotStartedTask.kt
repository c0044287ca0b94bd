/*
 * When run, passes the rewarded ad in an AdApiCall with a SESSION_NOT_STARTED error to the
 * forwarder's requestAd.
 */
package app.ads4

import ads.display.RewardedAd

internal class SessionNotStartedTask(val sessionCallback: RewardedAdEventForwarder, val requestParams: RewardedAd): () -> Unit {
    override fun invoke(): Unit {
        val requestContext = AdApiCall(null, requestParams)
        val error = SdkErrors.AdApiError(SdkErrors.AdApiError.Code.SESSION_NOT_STARTED)
        sessionCallback.requestAd(requestContext, error)
    }
}

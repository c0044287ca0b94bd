/*
 * When run, passes the rewarded ad in an AdApiCall with a NO_CACHED_AD error to the forwarder's
 * requestAd.
 */
package app.ads4

import ads.display.RewardedAd

internal class NoCachedAdTask(val sessionCallback: RewardedAdEventForwarder, val requestParams: RewardedAd) : () -> Unit {
    override fun invoke(): Unit {
        val requestContext = AdApiCall(null, requestParams)
        val error = SdkErrors.AdApiError(SdkErrors.AdApiError.Code.NO_CACHED_AD)
        sessionCallback.requestAd(requestContext, error)
    }
}

/*
 * Callback that reports SESSION_NOT_STARTED through the listener environment's onAdShown, wrapping
 * the listener in an AdRequest.
 */
package ads.display

import app.ads4.SdkErrors.AdEventData
import ads.request.AdRequest

class SessionNotStartedInterstitialAction(private val listener: AdApiListener) : () -> Unit {
    override fun invoke()  {
        listener.environment.onAdShown(AdRequest(listener), AdEventData(AdEventData.SessionStatus.SESSION_NOT_STARTED))
    }
}

/*
 * Forwards each AdLoadListener callback from the rewarded controller to its ad session, so events
 * from the shown ad reach the same session. loadAd also marks the owner as started before it
 * forwards.
 */
package app.ads4

import app.ads4.ClickEvent
import app.ads4.SdkErrors.AdApiError
import app.ads4.SdkErrors.AdEventData
import app.ads4.SdkErrors.AdEventInfo
import ads.listener.AdLoadListener
import ads.request.LoggingCueSource

internal class RewardedAdEventForwarder(
    val owner: RewardedAdController
) : AdLoadListener {
    override fun loadAd(p0: LoggingCueSource?, p1: AdEventData?) {
        owner.started = true
        owner.adSession.loadAd(p0, p1)
    }

    override fun destroyAd(p0: AdApiCall?) {
        owner.adSession.destroyAd(p0)
    }

    override fun requestAd(event: AdApiCall, error: AdApiError?) {
        owner.adSession.requestAd(event, error)
    }

    override fun addCallback(event: CallbackEvent?) {
        owner.adSession.addCallback(event)
    }

    override fun reportError(event: AdMediaEvent?) {
        owner.adSession.reportError(event)
    }

    override fun loadWithCallback(source: ClickEvent?, info: AdEventInfo?) {
        owner.adSession.loadWithCallback(source, info)
    }

    override fun setAdListener(reward: RewardEvent?) {
        (owner.adSession as AdLoadListener).setAdListener(reward)
    }
}

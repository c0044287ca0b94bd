package app.ads4

import action.AdMediaEvent

internal class ReadyCallback(
    private val owner: InterstitialController,
) : BaseAd.DefaultAdListener() {

    /**
     * Passes the ready event to the session, then reports an impression.
     */
    override fun onReady() {
        val ready = AdMediaEvent(owner.adData)
        owner.adSession.reportError(ready)
        owner.state.telemetry.report(ImpressionEventPayload())
    }
}

/*
 * On ready, reports an AdMediaEvent for the owner's ad to its session, then sends an impression
 * payload to telemetry.
 */
package app.ads4


internal class ReadyCallback(
    private val owner: InterstitialController,
) : BaseAd.DefaultAdContainerListener() {

    override fun onReady() {
        val ready = AdMediaEvent(owner.adData)
        owner.adSession.reportError(ready)
        owner.state.telemetry.report(ImpressionEventPayload())
    }
}

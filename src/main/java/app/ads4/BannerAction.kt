/*
 * Acts as a no-argument function whose result depends on windowType: UTF-8 text from AdMarkup
 * bytes, a new BannerContent, or, for any other value, hiding a NativeBridgeCommand's custom view
 * and idling its renderer.
 */
package app.ads4

internal class BannerAction(
    private val player: Any,
    private val windowType: Int
) : () -> Any? {
    /**
     * The player is cast without a check, so a windowType that doesn't match its real type throws
     * ClassCastException.
     */
    override operator fun invoke() = when (windowType) {
        0 -> (player as AdMarkup).bytes?.toString(Charsets.UTF_8)
        1 -> with((player as BannerViewHolder).host) { BannerContent(context, httpClient, adRequestFactory) }
        else -> with(player as NativeBridgeCommand) {
            viewCallback?.onHideCustomView()
            // Stays null only when there is no renderer to notify
            val completed = renderer?.let { renderer ->
                renderer.setRenderer(PlayerState2.IDLE)
                renderer.activeImpression?.let { impression ->
                    with(impression.impressionDependency) {
                        // Tracking runs only while the count is at most 1 and then increments it,
                        // so a count starting at 0 tracks twice and then stops.
                        if (impressionCounter.count <= 1) {
                            impression.trackImpression()
                            impression.trackClickImpression()
                            impressionCounter.count++
                        }
                    }
                }
                Unit
            }
            if (completed == null) {
                Logger2.warn("Impression interface is missing in videoCompleted", null)
            }
            Unit
        }
    }
}

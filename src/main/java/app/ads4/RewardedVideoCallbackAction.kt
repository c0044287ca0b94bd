/*
 * Runs one of two bridge commands against the owner's impression controller, chosen by kind. Kind
 * 0 handles rewarded video completion by tracking a click on the active impression; any other kind
 * pauses the player. A missing controller logs a warning, and the action still returns Unit.
 */
package app.ads4

class RewardedVideoCallbackAction(
    val adOwner: NativeBridgeCommand,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val banner = adOwner.impressionController

                if (banner != null) {
                    val bannerImpression = banner.activeImpression
                    bannerImpression?.let { bannerImpl ->
                        val impressionDependency = bannerImpl.impressionDependency
                        // Track the click only while the counter is at most one
                        if (impressionDependency.autoRequestCacheReference.count <= 1) {
                            bannerImpl.trackClickImpression()
                            // With count at 0 and then 1, the click is tracked and count becomes 1
                            // and then 2; from 2 onward nothing is tracked, so the click is
                            // recorded at most twice.
                            impressionDependency.autoRequestCacheReference.count++
                        }
                    }
                    Unit
                } else {
                    // The warning fires only when the controller is null; a null active impression
                    // returns Unit silently.
                    null
                } ?: Logger.warn("Impression interface is missing in template rewarded video completed", null)
                Unit
            }
            else -> {
                val banner = adOwner.impressionController

                banner?.apply {
                    setRenderer(PlayerState2.PAUSED)
                    setCallback(PlayerEvent.PAUSE)
                } ?: Logger.warn("Impression interface is missing in runVideoResumedCommand", null)
                Unit
            }
        }
}

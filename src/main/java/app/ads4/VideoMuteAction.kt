/*
 * Lazy-initializer callback with two modes: switch 0 unwraps a lazy provider and returns its
 * executor, and any other id treats the target as a bridge command and mutes the active
 * impression's video. A video ad view has its media controller released and its volume set to
 * zero. Any other container gets a zero video volume and reports a volume-change event.
 */
package app.ads4

internal class VideoMuteAction(
    private val target: Any,
    private val switchId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (switchId) {
            0 -> ((target as Lazy<*>).value as ComponentProvider2).getExecutor()

            else -> {
                target as NativeBridgeCommand
                target.impressionController?.let {
                    it.activeImpression?.let {
                        // Mute failures are logged and swallowed, so the call still returns Unit.
                        try {
                            val adContainer = it.impressionDependency.view
                            if (adContainer is VideoAdView) {
                                adContainer.mediaController?.release()
                                adContainer.mediaControl.setVolume(0f)
                            } else {
                                adContainer.videoVolume = 0f
                                adContainer.sendVastOmEvent(PlayerEvent.VOLUME_CHANGE)
                            }
                        } catch (ex: Exception) {
                            Logger2.logError("Invalid mute video command", ex)
                        }
                    }
                    Unit
                } ?: run {
                    Logger2.log("Impression interface is missing in template mute video", null)
                }
                Unit
            }
        }
    }
}

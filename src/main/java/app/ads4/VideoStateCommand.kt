/*
 * Applies a player change to the bridge's impression controller, chosen by mode, and skips that
 * change when the controller is null.
 */
package app.ads4

import kotlin.jvm.functions.Function0

// mode 0 tracks the active impression; any other mode runs the video-resumed command
internal class VideoStateCommand(
    val bridge: NativeBridgeCommand,
    val mode : Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                bridge.impressionController?.apply {
                    activeImpression?.trackImpression()
                }
            }
            else -> {
                bridge.impressionController?.apply {
                    // Sets the RESUME callback, then the PLAYING renderer state; with no
                    // controller, only a debug line is logged.
                    setCallback(event = PlayerEvent.RESUME)
                    setRenderer(state = PlayerState2.PLAYING)
                } ?: Logger2.debug("Impression interface is missing in runVideoResumedCommand")
            }
        }
    }
}

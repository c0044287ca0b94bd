/*
 * Turns a JSON tracking message into one VAST tracking call on the bridge's impression controller,
 * logging instead of throwing on any failure.
 */
package app.ads4

import kotlin.jvm.functions.Function0
import org.json.JSONObject

// JS track event message -> impressionController.fireVastTrackingEvents(event value)
internal class TrackEventCommand(
    val bridge: NativeBridgeCommand,
    val message: JSONObject?,
) : Function0<Unit> {
    override fun invoke() {
        try {
            // Warns only for a null message; an absent key makes getString throw into the catch.
            val event = message?.getString("event") ?: run {
                Logger2.warn("Tracking command received but event is missing!")
                return
            }
            bridge.impressionController?.fireVastTrackingEvents(event)
                ?: Logger2.debug("JS->Native Track VAST event message: $event")
        } catch (e: Exception) {
            Logger2.warn("Exception while parsing webview VAST tracking", e)
        }
    }
}

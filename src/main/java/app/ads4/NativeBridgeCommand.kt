package app.ads4

import org.json.JSONObject

/**
 * Hands the commands that an ad's template sends from its web view to the impression on show; it
 * keeps the total video duration the template told it.
 */
class NativeBridgeCommand(private val uiPoster: Scheduler, private val dismissParser: DismissParser) {
    var impressionController: ImpressionController? = null
    var playerPosition: Float = 0f

    /** A template error: logged and reported by the shown ad's view. */
    fun onError(data: JSONObject) {
        val message = data.optString("message")
        Logger2.error("JS->Native error: $message")
        impressionController?.activeImpression?.impressionDependency?.viewProtocol?.reportError(message)
    }
}

/*
 * Two-mode callback: flag 0 builds a TrackingSession from a lazily provided component's settings
 * and logger tag plus the holder's preferences and provider config. Any other flag formats a JSON
 * debug message sent from the web view and logs it.
 */
package app.ads4

import org.json.JSONObject

class WebViewDebugAction(
    private val flag: Int,
    private val lhs: Any,
    private val rhs: Any
) : () -> Any {

    override fun invoke(): Any {
        return when (flag) {
            0 -> {
                val state = (lhs as Lazy<*>).value as ComponentProvider2
                TrackingSession(state.getSettings(), (rhs as ConfigHolder).preferences.value as TrackingPreferences, rhs.getProviderConfig(), state.getLogger().tag)
            }
            else -> {
                val debugMessage = rhs as JSONObject
                try {
                    val webViewDebugMessage = NativeBridgeCommand.formatDebugMessage("JS->Native Debug message: ", debugMessage)
                    Logger2.log("Debug message: $webViewDebugMessage", null)
                } catch (e: Exception) {
                    Logger2.logError("Exception occurred while parsing the message for webview debug track event", e)
                }
                Unit
            }
        }
    }
}

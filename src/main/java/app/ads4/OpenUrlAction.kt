/*
 * Runs as a no-argument function, and every failure ends in a log message instead of propagating
 * to the caller.
 */
package app.ads4

import android.content.ActivityNotFoundException
import org.json.JSONObject

/** JS bridge openUrl: parses the request and tracks a click on the
 *  active impression. */
internal class OpenUrlAction(
    private val owner: NativeBridgeCommand,
    private val json: JSONObject,
) : () -> Unit {
    override fun invoke() {
        try {
            val bridge = owner.impressionController
            // With no impression controller it logs and returns before the JSON is parsed.
            if (bridge == null) {
                Logger2.log("Impression interface is missing in openUrl")
                return
            }
            val url = JsonParser.parse(json)
            // With no active impression, the parsed url is dropped silently.
            bridge.activeImpression?.let { cta ->
                cta.impressionClick.trackClick(url)
            }
        } catch (e: ActivityNotFoundException) {
            Logger2.error(
                "ActivityNotFoundException occured when opening a url in a browser", e)
        } catch (e: Exception) {
            Logger2.error("Exception while opening a browser view with MRAID url", e)
        }
    }

}

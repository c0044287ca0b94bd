/*
 * Handles the result of a click network request by logging it, but only while a click callback is
 * set; the callback itself is never invoked. On success it logs the nested "response" object, and
 * on failure it logs the error message.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

class ClickTracker(
    val networkService: AdRequestExecutor,
    val requestBodyBuilder: SettingsProvider,
    val eventTracker: SessionFilter,
    val endpointRepository: EndpointRepository,
    val session: SessionInfo,
) : NetworkRequest2.NetworkRequestCallback {
    var callback: ImpressionTracker2.ClickCallback? = null

    override fun onSuccess(request: NetworkRequest2, json: JSONObject?) {
        // A missing or null response is logged as an empty string.
        val response = JsonUtils2.getNestedObject(json, "response")
        val cb = callback
        if (cb != null) {
            Logger2.log("onClickRequestSuccess " + (response?.toString() ?: ""), null)
        }
    }

    override fun onFailure(request: NetworkRequest2, error: CBError?) {
        // A null error, or an error with a null message, is logged as "Click failure".
        val msg = error?.message ?: "Click failure"
        val cb = callback
        if (cb != null) {
            Logger2.log("onClickRequestFailure ${msg}", null)
        }
    }
}

/*
 * Logs the result of a click request: success logs the nested "response" object from the body, and
 * failure logs the error's message or "Click failure", but only while listener is set.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

class ClickRequestCallback(
    val networkService: AdRequestExecutor,
    val requestBodyBuilder: SettingsProvider,
    val eventTracker: SessionFilter,
    val endpointRepository: EndpointRepository,
    internal val session: SessionInfo,
) : NetworkRequest2.NetworkRequestCallback {
    /**
     * While this is null, both callbacks still build their message but log nothing.
     */
    internal var listener: RewardedVideoTracker.Extras? = null
    override fun onSuccess(request: NetworkRequest2, responseBodyAsJson: JSONObject?) {
        val response = JsonUtils2.getNestedObject(responseBodyAsJson, "response")
        listener?.apply {
            Logger2.log("onCompleteRequestSuccess $response", null)
        }
    }

    override fun onFailure(request: NetworkRequest2, error: CBError?) {
        val errorMsg = error?.message ?: "Click failure"
        listener?.apply {
            Logger2.log("onCompleteRequestFailure $errorMsg", null)
        }
    }
}

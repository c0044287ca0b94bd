package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

/**
 * A JSON POST to an SDK endpoint: the values put into it make its body, and its result goes to
 * the callback. An urgent request is sent ahead of the others of its priority.
 */
open class NetworkRequest2(
    val baseUrl: String,
    val path: String,
    val bodyFields: Any?,
    priority: RequestPriority,
    val callback: NetworkRequestCallback?,
    val eventTracker: SessionFilter?,
    val session: SessionInfo?
) : AdRequest2(HttpMethod.POST, baseUrl + path, priority, null) {

    var body = JSONObject()
    var urgent = false

    fun put(key: String, value: Any?) = body.putSafely(key, value)

    fun addParam(value: Any?, key: String) = put(key, value)

    override fun getHeaders(): RequestHeaders =
        RequestHeaders(mapOf("Accept" to "application/json"), body.toString().toByteArray(Charsets.UTF_8), "application/json")

    override fun onSuccess(response: JSONObject?, networkResponse: NetworkResponse2?) {
        callback?.onSuccess(this, response)
    }

    override fun onError(error: CBError?, networkResponse: NetworkResponse2?) {
        callback?.onFailure(this, error)
    }

    interface NetworkRequestCallback {
        fun onSuccess(request: NetworkRequest2, response: JSONObject?)

        fun onFailure(request: NetworkRequest2, error: CBError?)
    }
}

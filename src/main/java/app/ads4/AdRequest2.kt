package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * A request that HttpTask sends. A request with a file downloads its body into that file; any
 * other request reads its body as JSON. The result reaches onSuccess or onError.
 */
open class AdRequest2(
    val method: HttpMethod,
    val url: String,
    val priority: RequestPriority,
    val file: File?
) {
    enum class HttpMethod { GET, POST }

    /** Where the result is delivered; ASYNC requests deliver none. */
    enum class ExecutionMode { UI, BACKGROUND, ASYNC }

    enum class RequestState { QUEUED, PROCESSING }

    @JvmField
    var executionMode: ExecutionMode = ExecutionMode.UI

    /** Only the run that moves the request from QUEUED to PROCESSING sends it. */
    val state: AtomicReference<RequestState> = AtomicReference(RequestState.QUEUED)

    var requestResponseCodeNs: Long = 0
    var readDataNs: Long = 0
    var totalNs: Long = 0

    open fun getHeaders(): RequestHeaders = RequestHeaders(null, null, null)

    /** An empty body, as a file download leaves, gives no value. */
    open fun parse(response: NetworkResponse2): HttpResult {
        val data = response.data
        val value = if (data == null || data.isEmpty()) null else JSONObject(String(data, Charsets.UTF_8))
        return HttpResult(value = value, error = null)
    }

    open fun onDownloadStart(url: String, contentLength: Long) {}

    open fun onSuccess(response: JSONObject?, networkResponse: NetworkResponse2?) {}

    open fun onError(error: CBError?, networkResponse: NetworkResponse2?) {}

    fun deliverSuccess(value: Any?, response: NetworkResponse2?) = onSuccess(value as JSONObject?, response)

    fun deliverError(error: CBError, response: NetworkResponse2?) = onError(error, response)
}

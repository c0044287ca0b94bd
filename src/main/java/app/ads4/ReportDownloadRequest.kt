/*
 * A GET request streams a download into an output file asynchronously and reports its progress to
 * an optional listener, keyed by the file's name. Headers carry the app id, a client string and
 * the current connection type. The base class's callbacks map onto the listener: an error goes to
 * onFailure, a download start goes to onSuccess with the content length, and a finished response
 * goes to onCompleted.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject
import java.io.File

class ReportDownloadRequest(
    val reachability: ConnectionChecker?,
    outputFile: File,
    uri: String,
    val listener: DownloadResultListener?,
    val appId: String
) : AdRequest2(
    AdRequest2.HttpMethod.GET,
    uri,
    RequestPriority.NORMAL,
    outputFile
) {
    init {
        executionMode = ExecutionMode.ASYNC
    }

    interface DownloadResultListener {
        fun onFailure(url: String, fileName: String, error: CBError?)
        fun onSuccess(url: String, fileName: String, size: Long, callback: StringCallback?)
        fun onCompleted(url: String, fileName: String)
    }

    override fun getHeaders(): RequestHeaders {
        val map = HashMap<String, String?>().apply {
            put("X-Chartboost-App", this@ReportDownloadRequest.appId)
            put("X-Chartboost-Client", "Chartboost-Android-SDK  9.9.3")
            // With a null reachability the header holds the text "null", because toString runs on
            // the null value.
            put("X-Chartboost-Reachability", reachability?.getConnectionType()?.value.toString())
        }
        return RequestHeaders(map, null, null)
    }

    override fun onError(cbError: CBError?, response: NetworkResponse2?) {
        // file!! relies on the base class keeping the outputFile passed in; a null file throws
        // here instead of notifying the listener.
        listener?.onFailure(url, file!!.name, cbError)
    }

    override fun onDownloadStart(url: String, contentLength: Long) {
        listener?.onSuccess(url, file!!.name, contentLength, null)
    }

    override fun onSuccess(response: JSONObject?, networkResponse: NetworkResponse2?) {
        listener?.onCompleted(url, file!!.name)
    }
}

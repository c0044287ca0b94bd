/*
 * Asks the server for the SDK configuration and passes the outcome to an SdkInitializer.
 * sendRequest stores the initializer, builds an urgent high-priority request from the CONFIG
 * endpoint URL and the settings body, and hands it to the executor with this object as callback.
 * On success the optional "response" object updates the config before the initializer is made
 * ready. On failure an error event is filtered first, then a first run dispatches an error and any
 * later run goes on as ready.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import app.ads4.SdkErrors.SdkException
import org.json.JSONObject

class ConfigRequestHandler(
    val networkService: AdRequestExecutor,
    val requestBodyBuilder: SettingsProvider,
    val eventTracker: SessionFilter,
    val endpointRepository: EndpointRepository
) : NetworkRequest2.NetworkRequestCallback, SessionFilter by eventTracker {

    /**
     * Set by sendRequest and read by both callbacks; while it is null, a response changes nothing
     * beyond the failure event.
     */
    var configStore: SdkInitializer? = null

    /** Asks the server for the SDK configuration; the result goes to [initializer]. */
    fun sendRequest(initializer: SdkInitializer) {
        configStore = initializer
        val url = endpointRepository.getUrl(EndpointRepository.RequestKind.CONFIG)
        val request = NetworkRequest2("${url.protocol}://${url.authority}", url.path, requestBodyBuilder.getSettings(),
            RequestPriority.HIGH, this, eventTracker, null)
        request.urgent = true
        networkService.execute(request)
    }

    override fun onSuccess(request: NetworkRequest2, response: JSONObject?) {
        val jsonResponse = response?.optJSONObject("response")

        configStore?.let { initializer ->
            jsonResponse?.let { initializer.updateConfig(it) }
            initializer.onSdkReady()
        }
    }

    override fun onFailure(request: NetworkRequest2, cbError: CBError?) {
        val reason = cbError?.OooOo ?: "Config failure"
        filterEvent(AdErrorEvent(AdRequestState.ErrorType.CONFIG_REQUEST_ERROR, reason, "", "", null))

        configStore?.let { initializer ->
            // On first run the failure is reported, otherwise the initializer goes on as ready
            if (initializer.isFirstRun) {
                val exception =
                    if (NetworkUtils.isConnected(initializer.internetReachability.context))
                        SdkException(SdkException.ErrorCode.SERVER_ERROR, Exception(reason))
                    else
                        SdkException(SdkException.ErrorCode.NETWORK_FAILURE, Exception(reason))

                initializer.dispatchError(exception)
                // Returning here keeps a first-run failure from also calling onSdkReady.
                return
            }
            initializer.onSdkReady()
        }
    }
}

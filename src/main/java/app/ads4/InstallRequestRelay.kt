/*
 * Sends an install notice and turns failures into error events. The request is built from the
 * install endpoint and the settings body, with this object as its callback. Success is ignored,
 * and failure is passed to filterEvent, which comes from eventTracker by delegation.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

class InstallRequestRelay(
    val networkService: AdRequestExecutor,
    val requestBodyBuilder: SettingsProvider,
    val eventTracker: SessionFilter,
    val endpointRepository: EndpointRepository,
) : NetworkRequest2.NetworkRequestCallback, SessionFilter by eventTracker {
    /** Tells the server of this install, with the device and app fields as its body. */
    fun sendInstallRequest() {
        val url = endpointRepository.getUrl(EndpointRepository.RequestKind.INSTALL)
        // The endpoint URL is split into a scheme-and-authority base and a separate path.
        networkService.execute(
            NetworkRequest2("${url.protocol}://${url.authority}", url.path, requestBodyBuilder.getSettings(),
                RequestPriority.NORMAL, this, eventTracker, null)
        )
    }

    override fun onSuccess(
        request: NetworkRequest2,
        json: JSONObject?
    ) {
    }

    override fun onFailure(
        request: NetworkRequest2,
        e: CBError?
    ) {
        filterEvent(AdErrorEvent(
            name = AdRequestState.ErrorType.INSTALL_REQUEST_ERROR,
            message = e?.OooOo ?: "Install failure",
            adType = "",
            location = "",
            adConfig = null
        ))
    }
}

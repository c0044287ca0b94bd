package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

class InstallRequestRelay(
    val networkService: NetworkService,
    val requestBodyBuilder: RequestBodyBuilder,
    val eventTracker: SessionFilter,
    val endpointRepository: EndpointRepository,
) : NetworkRequest2.NetworkRequestCallback, SessionFilter by eventTracker {
    /**
     * A successful install response is ignored; only failures produce an event.
     */
    override fun onSuccess(
        request: NetworkRequest2,
        json: JSONObject?
    ) {
    }

    override fun onFailure(
        request: NetworkRequest2,
        e: CBError?
    ) {
        // filterEvent goes through eventTracker by delegation. A null error or null message falls
        // back to the fixed text.
        filterEvent(AdErrorEvent(
            name = AdRequestState.ErrorType.INSTALL_REQUEST_ERROR,
            message = e?.OooOo ?: "Install failure",
            adType = "",
            location = "",
            adConfig = null
        ))
    }
}

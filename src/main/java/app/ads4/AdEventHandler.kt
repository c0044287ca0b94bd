/*
 * Sends a show-confirmation request carrying the ad id, location and cached flag, and turns a
 * failed request into a tracked request-error event. sendShowRequest stores its settings in
 * showParams before executing, because onFailure reads them later; a failure arriving before any
 * sendShowRequest call would find the lateinit field unset and throw. Successful responses are
 * ignored.
 */
package app.ads4

import ads.config.AdConfigProvider
import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject
import java.net.URL

/**
 * Handles show-request results. Every SessionFilter call is passed on to the wrapped eventTracker.
 */
class AdEventHandler(
    private val networkService: AdRequestExecutor,
    private val requestBodyBuilder: SettingsProvider,
    private val eventTracker: SessionFilter,
    private val session: SessionInfo,
) : NetworkRequest2.NetworkRequestCallback, SessionFilter {

    /**
     * Holds the settings of the latest show request; each call replaces it, so a failure is
     * reported with whatever settings were stored last.
     */
    lateinit var showParams: AdRequestSettings

    /** Tells the server at [url] that an ad was shown; a failure is reported with [params]. */
    fun sendShowRequest(url: URL, params: AdRequestSettings) {
        showParams = params
        // The base is protocol plus authority, which keeps any port, while url.path excludes the
        // query string; passing this object as callback routes the result to onSuccess or
        // onFailure here.
        val request = NetworkRequest2("${url.protocol}://${url.authority}", url.path, requestBodyBuilder.getSettings(),
            RequestPriority.NORMAL, this, eventTracker, session)
        request.put("ad_id", params.adId)
        request.put("location", params.location)
        request.put("cached", params.videoCached)
        networkService.execute(request)
    }

    override fun onSuccess(request: NetworkRequest2, obj: JSONObject?) {
    }

    override fun onFailure(networkRequest: NetworkRequest2, error: CBError?) {
        // A null error, or an error whose message is null, falls back to the fixed text.
        val message = error?.message ?: "Show failure"
        val sp = showParams
        // Type, location and adConfig must hold non-null values of the cast types, or the cast
        // throws.
        filterEvent(AdErrorEvent(
            AdRequestState.Kind.REQUEST_ERROR,
            message,
            sp.type as String,
            sp.location as String,
            sp.adConfig as AdConfigProvider,
        ))
    }

    override fun filterEvent(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterEvent(event)
    }

    override fun filterResource(event: TrackingConfig): TrackingConfig {
        return eventTracker.filterResource(event)
    }

    override fun onEventReceived(type: String, location: String) {
        return eventTracker.onEventReceived(type, location)
    }

    override fun filterRequest(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterRequest(event)
    }

    override fun onSessionReady(event: TrackingEvent) {
        return eventTracker.onSessionReady(event)
    }

    override fun filterResponse(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterResponse(event)
    }

    override fun filterState(event: Payload): Payload {
        return eventTracker.filterState(event)
    }
}

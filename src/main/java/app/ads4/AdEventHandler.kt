package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

/**
 * Handles show-request results. Every EventTracker2 call is passed on to the wrapped eventTracker.
 */
class AdEventHandler(
    private val networkService: NetworkService,
    private val requestBodyBuilder: RequestBodyBuilder,
    private val eventTracker: EventTracker2,
    private val session: SessionInfo,
) : NetworkRequestCallback, EventTracker2 {

    lateinit var showParams: DependencyProvider

    /**
     * A successful show request needs no action here.
     */
    override fun onSuccess(request: NetworkRequest2, obj: JSONObject) {
    }

    /**
     * showParams must be set before a failure arrives, or the lateinit access throws. Its type and
     * location must be Strings and its adConfig an AdConfigProvider, or the casts throw.
     */
    override fun onFailure(networkRequest: NetworkRequest2, error: CBError?) {
        val message = error?.message ?: "Show failure"
        val sp = showParams
        ErrorEvent(
            EventStatus.Kind.REQUEST_ERROR,
            message,
            sp.type as String,
            sp.location as String,
            sp.adConfig as AdConfigProvider,
        ).filterEvent()
    }

    override fun TrackingEvent.filterEvent(): TrackingEvent {
        return with(eventTracker) { this@filterEvent.filterEvent() }
    }

    override fun TrackingConfig.filterResource(): TrackingConfig {
        return with(eventTracker) { this@filterResource.filterResource() }
    }

    override fun onEventReceived(type: String, location: String) {
        return eventTracker.onEventReceived(type, location)
    }

    override fun TrackingEvent.filterRequest(): TrackingEvent {
        return with(eventTracker) { this@filterRequest.filterRequest() }
    }

    override fun onSessionReady(event: TrackingEvent) {
        return eventTracker.onSessionReady(event)
    }

    override fun TrackingEvent.filterResponse(): TrackingEvent {
        return with(eventTracker) { this@filterResponse.filterResponse() }
    }

    override fun Payload.filterState(): Payload {
        return with(eventTracker) { this@filterState.filterState() }
    }
}

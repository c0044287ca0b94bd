/*
 * Keeps one process-wide user-agent string and forwards every tracking filter call to a tracker
 * taken from the dependency container at first initialization. loadUserAgent replaces the
 * placeholder value, and its failures are reported as tracking errors through that same delegate.
 */
package app.ads4

import android.content.Context
import android.webkit.WebSettings

object UserAgentProvider : SessionFilter {
    val delegate: SessionFilter
    var userAgent: String

    init {
        delegate = DependencyContainer.sdkContext.trackingComponent.getTracker()
        userAgent = "Invalid user-agent value"
    }

    fun loadUserAgent(context: Context) {
        var agent: String? = ""
        try {
            agent = System.getProperty("http.agent")
        } catch (e: Exception) {
            sendUserAgentError(e.toString())
        }
        try {
            // The WebView default overrides the system property whenever it succeeds; if it
            // throws, the value read before it is kept.
            agent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            sendUserAgentError(e.toString())
        }
        // A null result leaves the previous user agent in place.
        if (agent != null) {
            userAgent = agent
        }
    }

    fun sendUserAgentError(message: String) {
        // A failure while reporting only logs a warning, so nothing propagates out of
        // loadUserAgent.
        try {
            val errorEvent = AdErrorEvent(AdRequestState.ErrorType.USER_AGENT_UPDATE_ERROR, message, "", "", null)
            filterEvent(errorEvent)
        } catch (e: Exception) {
            Logger2.warn("sendUserAgentErrorTracking", e)
        }
    }

    override fun filterEvent(event: TrackingEvent): TrackingEvent = delegate.filterEvent(event)
    override fun filterResource(event: TrackingConfig): TrackingConfig = delegate.filterResource(event)
    override fun filterRequest(event: TrackingEvent): TrackingEvent = delegate.filterRequest(event)
    override fun onEventReceived(type: String, location: String) = delegate.onEventReceived(type, location)
    override fun filterResponse(event: TrackingEvent): TrackingEvent = delegate.filterResponse(event)
    override fun filterState(event: Payload): Payload = delegate.filterState(event)
    override fun onSessionReady(event: TrackingEvent) = delegate.onSessionReady(event)
}

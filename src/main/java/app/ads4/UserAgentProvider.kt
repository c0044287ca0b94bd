package app.ads4

import android.content.Context
import android.webkit.WebSettings

object UserAgentProvider : SessionFilter {
    val delegate: SessionFilter
    var userAgent: String

    init {
        var container = DependencyContainer.instance.container
        delegate = container.trackingComponent().createSessionFilter()
        // This placeholder stays until loadUserAgent finds a non-null value.
        userAgent = "Invalid user-agent value"
    }

    fun loadUserAgent(context: Context) {
        var agent: String? = ""
        try {
            agent = System.getProperty("http.agent")
        } catch (e: Exception) {
            sendUserAgentError(e.toString())
        }
        // The WebView default replaces the system property when it succeeds. The property is only
        // kept if this call throws.
        try {
            agent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            sendUserAgentError(e.toString())
        }
        // A null result keeps the previous value instead of clearing it.
        if (agent != null) {
            userAgent = agent
        }
    }

    fun sendUserAgentError(message: String) {
        // Reporting failures are only logged, so loading the user agent never throws from here.
        try {
            val errorEvent = ErrorEvent(TrackingEventType.ErrorType.USER_AGENT_UPDATE_ERROR, message, "", "", null)
            errorEvent.filterEvent()
        } catch (e: Exception) {
            Logger2.warn("sendUserAgentErrorTracking", e)
        }
    }

    /**
     * Every filter call is forwarded unchanged to the delegate.
     */
    override fun TrackingEvent.filterEvent(): TrackingEvent = with(delegate) { this@filterEvent.filterEvent() }
    override fun TrackingConfig.filterResource(): TrackingConfig = with(delegate) { this@filterResource.filterResource() }
    override fun TrackingEvent.filterRequest(): TrackingEvent = with(delegate) { this@filterRequest.filterRequest() }
    override fun onEventReceived(type: String, location: String) = delegate.onEventReceived(type, location)
    override fun TrackingEvent.filterResponse(): TrackingEvent = with(delegate) { this@filterResponse.filterResponse() }
    override fun AdLoadEvent.filterState(): AdLoadEvent = with(delegate) { this@filterState.filterState() }
    override fun onSessionReady(event: TrackingEvent) = delegate.onSessionReady(event)
}

/*
 * Sends native events into an ad web view as javascript: URLs and decorates a SessionFilter. Both
 * send methods build the URL and pass it to loadJavascript, which reports failures through
 * filterEvent. Every SessionFilter method forwards to the wrapped eventTracker, so error events
 * from loading pass through that same tracker.
 */
package app.ads4

class JsEventTracker(private val eventTracker: SessionFilter) : SessionFilter {

    fun sendNativeEvent(event: String?, params: String?, webView: AdWebView?, location: String?, type: String?) {
        // The event is quoted but params goes in as written, so params is read as JavaScript; for
        // event close and params {"a":1} the call is handleNativeEvent("close", {"a":1}). A null
        // value becomes the text null.
        val url = "javascript:Chartboost.EventHandler.handleNativeEvent(\"$event\", $params)"
        loadJavascript(url, webView, location, type)
    }

    fun sendEvent(event: String?, webView: AdWebView?, location: String?, type: String?) {
        // Same call without a second argument, leaving any params undefined on the JavaScript
        // side.
        val url = "javascript:Chartboost.EventHandler.handleNativeEvent(\"$event\")"
        loadJavascript(url, webView, location, type)
    }

    // Reports an error event instead of loading when the web view is missing or loading fails.
    fun loadJavascript(url: String?, webView: AdWebView?, location: String?, type: String?) {
        try {
            if (webView == null) {
                // orEmpty turns a null type or location into an empty string; the event returned
                // by filterEvent is discarded.
                filterEvent(AdError2(AdRequestState.Reason.WEBVIEW_ERROR, "Webview is null", type.orEmpty(), location.orEmpty()))
                Logger2.e("Calling native to javascript webview is null", null)
            } else {
                Logger2.d("Calling native to javascript: $url", null)
                webView.loadUrl(url)
            }
        } catch (ex: Exception) {
            // Any Exception from logging or loadUrl ends up here, tagged WEBVIEW_CRASH rather than
            // WEBVIEW_ERROR.
            filterEvent(AdError2(AdRequestState.Reason.WEBVIEW_CRASH, "Cannot open url: $ex", type.orEmpty(), location.orEmpty()))
            Logger2.e("Calling native to javascript. Cannot open url", ex)
        }
    }

    /**
     * Each override forwards its arguments unchanged to eventTracker and returns its result.
     */
    override fun filterEvent(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterEvent(event)
    }

    override fun filterResource(event: TrackingConfig): TrackingConfig {
        return eventTracker.filterResource(event)
    }

    override fun filterRequest(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterRequest(event)
    }

    override fun onEventReceived(type: String, location: String) {
        eventTracker.onEventReceived(type, location)
    }

    override fun filterResponse(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterResponse(event)
    }

    override fun filterState(event: Payload): Payload {
        return eventTracker.filterState(event)
    }

    override fun onSessionReady(event: TrackingEvent) {
        eventTracker.onSessionReady(event)
    }
}

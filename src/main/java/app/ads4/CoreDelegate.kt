package app.ads4

internal object CoreDelegate : SessionFilter {
    // Every call is forwarded to the filter provided by the dependency container
    private val delegate: SessionFilter = AdConfigHolder.instance.dependencies.trackerComponent().sessionFilter()

    /**
     * with(delegate) brings the delegate's extension into scope, so the call reaches it instead of
     * recursing into this object.
     */
    override fun TrackingEvent.filterRequest(): TrackingEvent = with(delegate) { this@filterRequest.filterRequest() }
    override fun TrackingEvent.filterResponse(): TrackingEvent = with(delegate) { this@filterResponse.filterResponse() }
    override fun TrackingConfig.filterResource(): TrackingConfig = with(delegate) { this@filterResource.filterResource() }
    override fun TrackingEvent.filterEvent(): TrackingEvent = with(delegate) { this@filterEvent.filterEvent() }
    override fun AdLoadEvent.filterState(): AdLoadEvent = with(delegate) { this@filterState.filterState() }
    override fun onSessionReady(event: TrackingEvent) = delegate.onSessionReady(event)
    override fun onEventReceived(type: String, location: String) = delegate.onEventReceived(type, location)
}

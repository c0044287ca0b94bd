/*
 * Implements SessionFilter by delegating each overridden method to the wrapped filter and
 * returning its result unchanged. The filter methods return whatever object the delegate returns,
 * without copying or checking it.
 */
package app.ads4

/**
 * Forwards every call to [eventTracker].
 */
internal class ScopedEventTracker(
    private val basePath: EventStore,
    private val eventTracker: SessionFilter
) : SessionFilter {

    override fun filterEvent(adEvent: TrackingEvent): TrackingEvent {
        return eventTracker.filterEvent(adEvent)
    }

    override fun filterResource(config: TrackingConfig): TrackingConfig {
        return eventTracker.filterResource(config)
    }

    override fun filterRequest(adEvent: TrackingEvent): TrackingEvent {
        return eventTracker.filterRequest(adEvent)
    }

    override fun onEventReceived(type: String, location: String) {
        eventTracker.onEventReceived(type, location)
    }

    override fun filterResponse(adEvent: TrackingEvent): TrackingEvent {
        return eventTracker.filterResponse(adEvent)
    }

    override fun filterState(adLoadEvent: Payload): Payload {
        return eventTracker.filterState(adLoadEvent)
    }

    /**
     * The function returns Unit, so this return only passes back the delegate's Unit and behaves
     * the same as the plain call in onEventReceived.
     */
    override fun onSessionReady(event: TrackingEvent) {
        return eventTracker.onSessionReady(event)
    }

}

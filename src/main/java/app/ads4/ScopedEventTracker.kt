package app.ads4

/**
 * Forwards every call to [eventTracker].
 */
internal class ScopedEventTracker(
    private val basePath: EventStore,
    private val eventTracker: EventTracker
) : EventTracker {

    /**
     * Each filter returns exactly what the wrapped tracker returns, so any new or changed event
     * object comes from that tracker, not from this class.
     */
    override fun filterEvent(adEvent: AdEvent): AdEvent {
        return eventTracker.filterEvent(adEvent)
    }

    override fun filterResource(config: ConfigChange): ConfigChange {
        return eventTracker.filterResource(config)
    }

    override fun filterRequest(adEvent: AdEvent): AdEvent {
        return eventTracker.filterRequest(adEvent)
    }

    /**
     * Event notifications pass through unchanged, with the same type and location.
     */
    override fun onEventReceived(type: String, location: String) {
        eventTracker.onEventReceived(type, location)
    }

    override fun filterResponse(adEvent: AdEvent): AdEvent {
        return eventTracker.filterResponse(adEvent)
    }

    override fun filterState(adLoadEvent: Payload): Payload {
        return eventTracker.filterState(adLoadEvent)
    }

    override fun onSessionReady(event: AdEvent) {
        return eventTracker.onSessionReady(event)
    }

}

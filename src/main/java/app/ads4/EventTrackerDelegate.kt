/*
 * Wraps another EventTracker and passes each overridden call straight through, returning the
 * wrapped tracker's result. No call changes its arguments, keeps state or catches exceptions.
 */
package app.ads4

internal class EventTrackerDelegate(private val eventTracker: EventTracker) : EventTracker {

    override fun filterEvent(adEvent: AdEvent): AdEvent {
        return eventTracker.filterEvent(adEvent)
    }

    override fun filterResource(config: ConfigChange): ConfigChange {
        return eventTracker.filterResource(config)
    }

    override fun filterRequest(adEvent: AdEvent): AdEvent {
        return eventTracker.filterRequest(adEvent)
    }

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
        eventTracker.onSessionReady(event)
    }
}

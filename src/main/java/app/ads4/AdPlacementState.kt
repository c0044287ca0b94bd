package app.ads4

/** Fills in an ad's template; the errors met on the way are tracked through the event tracker. */
class AdPlacementState(private val eventTracker: SessionFilter) : SessionFilter by eventTracker {
    fun reportError(event: TrackingEvent) {
        filterEvent(event)
    }
}

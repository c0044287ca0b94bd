/*
 * Adds hooks to SessionEventListener that each take an event, config or payload and return the one
 * to use in its place.
 */
package app.ads4;

public interface SessionFilter extends SessionEventListener {
    TrackingEvent filterEvent(TrackingEvent event);

    TrackingConfig filterResource(TrackingConfig config);

    TrackingEvent filterRequest(TrackingEvent event);

    TrackingEvent filterResponse(TrackingEvent event);

    Payload filterState(final Payload payload);
}

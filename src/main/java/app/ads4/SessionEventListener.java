/*
 * Receives key and value events, and a TrackingEvent when a session becomes ready.
 */
package app.ads4;

public interface SessionEventListener {
    void onEventReceived(String key, String value);

    void onSessionReady(TrackingEvent event);
}

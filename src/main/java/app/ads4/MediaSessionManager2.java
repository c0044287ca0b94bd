/*
 * Holds flags for video progress (start, quartiles, complete, end, error) and works on a shared
 * SessionHolder. getMediaEvents returns the holder's media events and logs whether they are
 * present. stopSession, when OM is enabled, finishes the ad session, clears the visibility tracker
 * and then empties the holder's session and events.
 */
package app.ads4;



public final class MediaSessionManager2 {

    public boolean startTracked;
    public boolean firstQuartileTracked;
    public boolean midpointTracked;
    public boolean thirdQuartileTracked;
    public boolean completeTracked;
    public boolean ended;
    public boolean hasError;
    public final OmSessionBuilder.SessionHolder sessionHolder;
    public final boolean omEnabled;

    public MediaSessionManager2(OmSessionBuilder.SessionHolder sessionHolder, boolean omEnabled) {
        this.sessionHolder = sessionHolder;
        this.omEnabled = omEnabled;
    }

    public final VideoEvents getMediaEvents(String action) {
        OmSessionBuilder.SessionHolder holder = sessionHolder;
        if (holder.mediaEvents == null) {
            Logger2.debug("MediaEvents are null when executing " + action, null);
        } else {
            Logger2.debug("MediaEvents valid when executing: " + action, null);
        }
        return holder.mediaEvents;
    }

    public final void stopSession() {
        OmSessionBuilder.SessionHolder holder = sessionHolder;
        // When OM is disabled the holder is left untouched, so its adSession and adEvents stay
        // set.
        if (!omEnabled) {
            Logger2.error("OMSDK stop session OM is disabled by the cb config!", null);
            return;
        }
        try {
            ObserverEntry adSession = holder.adSession;
            if (adSession != null) {
                adSession.finish();
                // Runs after finish, with null as the view.
                adSession.registerAdView(null);
            }
            // This check comes after the session is finished, so an inactive SDK still gets the
            // session finished but skips clearing the tracker; the exception is caught below.
            if (!AdSdkUtils.INSTANCE.getInitState().enabled) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            VisibilityTracker.instance.clear();
            Logger2.debug("Omid session finished!", null);
        } catch (Exception e) {
            Logger2.error("OMSDK stop session exception", e);
        } finally {
            // Runs whether stopping succeeded or threw, so after an enabled stop the holder never
            // keeps the old session or events.
            holder.adSession = null;
            holder.adEvents = null;
        }
    }
}

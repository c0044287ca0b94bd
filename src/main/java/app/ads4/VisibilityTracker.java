/*
 * The single shared instance is built in the static block. It records the time when the app turns
 * visible and, while notifyEnabled is set, hands a copy of that time to each active session in
 * ListRegistry. setVisible calls refresh only on a change from false to true, so repeated true
 * calls do nothing. clear turns notifications off and drops the stored time.
 */
package app.ads4;

import app.functional.RemoteSessionCrypto;

import java.util.Collections;
import java.util.Date;

/**
 * Passes the latest activity date to the active sessions when the app becomes visible.
 */
public final class VisibilityTracker implements TimeSource2.VisibilityObserver {

    public boolean visible;

    public boolean notifyEnabled;

    public TimeSource2 publisher;

    public RemoteSessionCrypto clock;

    public Date lastUpdated;

    public static final VisibilityTracker instance;

    public final void refresh() {

        Date now = new Date();
        // Only a strictly later time replaces the stored one, so if the clock has moved backwards,
        // lastUpdated and the sessions stay untouched.
        if (lastUpdated == null || now.after(lastUpdated)) {
            lastUpdated = now;
            if (notifyEnabled) {
                for (Object entry : Collections.unmodifiableCollection(ListRegistry.INSTANCE.active)) {
                    ObserverEntry session = (ObserverEntry) entry;
                    // Each session gets its own clone, so no session can change the shared Date.
                    session.getSessionPublisher().setLastActivity(lastUpdated != null ? (Date) lastUpdated.clone() : null);
                }

            }
        }
    }

    /** Stops telling the sessions about activity and forgets the last one. */
    public final void clear() {
        notifyEnabled = false;
        lastUpdated = null;
    }

    @Override
    public final void setVisible(boolean visible) {
        if (!this.visible && visible) {
            refresh();
        }
        this.visible = visible;
    }

    static {
        TimeSource2 publisher = new TimeSource2();
        VisibilityTracker tracker = new VisibilityTracker();
        tracker.clock = RemoteSessionCrypto.INSTANCE;
        tracker.publisher = publisher;
        instance = tracker;
    }
}

/*
 * A lazily created shared instance that starts or stops a static RangeSnapshot timer as visibility
 * changes.
 */
package app.ads4;

import action.AnalyticsHolder;
import android.os.Handler;
import browser.customtabs.CachePathResolver;

public final class VisibilityTracker2 implements TimeSource2.VisibilityObserver {

    public static VisibilityTracker2 instance;

    public VolumeObserver listener;
    public ListRegistry timer;
    public float level = 0f;
    public final AnalyticsHolder tracker;

    public VisibilityTracker2(CachePathResolver cachePathResolver, AnalyticsHolder analytics) {
        this.tracker = analytics;
    }

    /**
     * The first call creates the instance with AnalyticsHolder.INSTANCE and a new
     * CachePathResolver; later calls return that same object.
     */
    public static VisibilityTracker2 getInstance() {
        if (instance == null) {
            AnalyticsHolder tracker = AnalyticsHolder.INSTANCE;
            CachePathResolver cache = new CachePathResolver();
            instance = new VisibilityTracker2(cache, tracker);
        }
        return instance;
    }

    /**
     * Starts the shared timer when active; otherwise cancels its pending runnable.
     */
    @Override
    public final void setVisible(boolean isVisible) {
        if (isVisible) {
            RangeSnapshot.startTimer();
        } else {
            // Nulling the handler after removing the runnable means a repeated false call does
            // nothing.
            Handler handler = RangeSnapshot.handler;
            if (handler != null) {
                handler.removeCallbacks(RangeSnapshot.runnable);
                RangeSnapshot.handler = null;
            }
        }
    }
}

package app.ads4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: the app is in the foreground while one of them is started. Each
 * change goes to the owner once the publisher is registered.
 */
public class TimeSource2 implements Application.ActivityLifecycleCallbacks {

    /** Told when the app comes to the foreground or leaves it. */
    public interface VisibilityObserver {
        void setVisible(boolean visible);
    }

    public VisibilityObserver owner;
    public boolean registered;
    public boolean foreground;
    private int startedActivities;

    private void update(int delta) {
        startedActivities = Math.max(0, startedActivities + delta);
        boolean now = startedActivities > 0;
        if (now != foreground) {
            foreground = now;
            if (registered && owner != null) {
                owner.setVisible(now);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        update(1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        update(-1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

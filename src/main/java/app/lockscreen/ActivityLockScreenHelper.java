/*
 * Static helper that lets the given ad activity be shown above the lock screen.
 */
package app.lockscreen;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class ActivityLockScreenHelper {
    public static void showWhenLocked(InMobiAdActivity inMobiAdActivity) {
        inMobiAdActivity.setShowWhenLocked(true);
    }
}

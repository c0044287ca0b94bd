/*
 * UI helpers: a clamped progress percentage, an mm:ss duration string, and full-screen system UI
 * flags chosen by API level.
 */
package ui.util;

import android.os.Build;
import android.view.View;

public final class UiUtils {

    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    public static int percent(long current, long total) {
        // For example, 30 of 120 gives 0.25 × 100 = 25; a total of zero or less gives 0, and
        // results are clamped to 0–100.
        int c = Math.max(0, total > 0 ? (int) (((current * 1d) / total) * 100) : 0);
        return Math.min(c, 100);
    }

    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        // Minutes are total minutes and do not wrap at an hour: 3,725,000 ms gives 62 minutes,
        // 125,000 ms left in the hour, 5 seconds, so "62:05".
        long mins = duration / (1000 * 60);
        long left = duration % (1000 * 60 * 60);
        long secs = left % (1000 * 60) / 1000;

        // Values of ten or more print as they are, 1–9 get a leading zero, and zero or negative
        // prints as "00".
        if (mins >= 10) {
            sb.append(mins);
        } else if (mins > 0) {
            sb.append(0).append(mins);
        } else {
            sb.append("00");
        }
        sb.append(":");
        if (secs >= 10) {
            sb.append(secs);
        } else if (secs > 0) {
            sb.append(0).append(secs);
        } else {
            sb.append("00");
        }

        return sb.toString();
    }

    /**
     * A null view is ignored; false restores normal visibility.
     */
    public static void setFullScreen(View view, boolean fullscreen) {
        if (view == null)
            return;
        if (!fullscreen) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // API 19 and up get immersive full screen with the navigation hidden, 16–18 get low
            // profile plus full screen, and older versions get only low profile.
            if (SDK_VERSION >= 19) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                return;
            }

            if (SDK_VERSION >= 16) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
                return;
            }

            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

}

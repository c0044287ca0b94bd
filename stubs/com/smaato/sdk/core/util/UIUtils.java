// Stand-in for the Smaato SDK's UI helpers (an ad network, not served here): the screen's logical density of a display.
package com.smaato.sdk.core.util;

import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {}

    public static Float OooO00o(DisplayMetrics metrics) {
        return metrics.density;
    }
}

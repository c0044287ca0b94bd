// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class F7 {
    private F7() {}

    /** No ad view is shown, so no touch is consumed. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}

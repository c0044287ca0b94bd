// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class Y3 {
    private Y3() {}

    /** No InMobi view is shown, so no touch is handled. */
    public static boolean b(Y3 y3, android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}

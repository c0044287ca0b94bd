// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;

public final class Xb {
    private Xb() {}

    /** The geolocation prompt's allow button. */
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {}

    /** The geolocation prompt's deny button. */
    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {}

    /** No ad view is shown, so no touch is consumed. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}

// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

import android.os.Handler;

public final class r2 {
    private r2() {}

    public static void a(l2 l2, r2 r2, Handler handler) {}
}

// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

import android.content.Context;

public final class f7 {
    private f7() {}

    public static void a(f7 f7, Context context) {}
}

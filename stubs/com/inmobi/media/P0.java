// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public final class P0 {
    private P0() {}

    public static void a(S0 s0, WeakReference<?> reference) {}
}

// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

public final class D9 {
    private D9() {}

    public static void a(Q8 q8, T8 t8) {}
}

// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

public final class x2 {
    private x2() {}

    public static void a(l2 l2, z5 z5) {}

    public static void c(String text, boolean enabled, z5 z5) {}
}

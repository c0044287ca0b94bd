// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

public final class K0 {
    private K0() {}

    public static void a(S0 s0) {}
}

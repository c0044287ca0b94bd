// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

public final class D7 {
    private D7() {}

    public static void a(D7 listener, F7 ad, boolean flag) {}
}

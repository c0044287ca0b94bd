// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class c1 {
    private c1() {}

    public static void a(c1 c1) {}

    public static void a(c1 c1, android.app.ApplicationExitInfo info) {}
}

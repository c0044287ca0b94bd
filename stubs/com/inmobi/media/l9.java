// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class l9 {
    private l9() {}

    public static void a(l9 l9) {}

    public static void b(l9 l9) {}

    public static void c(l9 l9) {}

    public static void e(l9 l9) {}
}

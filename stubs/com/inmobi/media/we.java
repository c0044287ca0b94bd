// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class we {
    private we() {}

    public static void a(we we) {}

    public static void a(we we, Yd yd) {}

    public static void a(we we, D1 d1) {}

    public static void b(we we, java.util.Map<?, ?> map) {}
}

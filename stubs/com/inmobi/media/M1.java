// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class M1 {
    private M1() {}

    public static void c(M1 m1) {}

    public static void d(M1 m1) {}

    public static void e(M1 m1) {}

    public static void f(M1 m1) {}

    public static void g(M1 m1) {}
}

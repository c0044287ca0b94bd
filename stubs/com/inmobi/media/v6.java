// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class v6 {
    private v6() {}

    public static void a(ec source, boolean flag, v6 v6, String message) {}

    public static void b(v6 v6) {}

    public static void b(v6 v6, String value) {}

    public static void c(v6 v6) {}

    public static void c(v6 v6, String value) {}


    public static void e(v6 v6, String first, String second) {}
}

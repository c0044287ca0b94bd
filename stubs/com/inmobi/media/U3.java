// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class U3 {
    private U3() {}

    public static void a(Integer value, android.content.Context context) {}

    public static void a(java.util.LinkedHashMap<?, ?> map, android.content.Context context) {}
}

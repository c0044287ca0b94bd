// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class Ya {
    private Ya() {}

    public static void a(android.content.Context context) {}

    public static void b(org.json.JSONObject json) {}
}

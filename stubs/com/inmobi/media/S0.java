// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class S0 {
    private S0() {}

    public static void a(S0 s0, org.json.JSONObject json) {}

    public static void c(S0 s0, ec ec) {}
}

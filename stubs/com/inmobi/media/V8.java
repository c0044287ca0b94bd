// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class V8 {
    private V8() {}

    public static void OooO00o(V8 v8, com.inmobi.ads.AdMetaInfo info) {}

    public static void OooO0Oo(V8 v8) {}
}

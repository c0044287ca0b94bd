// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl.sdk;

public final class r {
    private r() {}

    public static void OooO00o(r self, String value) {}
}

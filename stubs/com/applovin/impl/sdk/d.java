// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl.sdk;

public final class d {
    private d() {}

    public static void OooO0Oo(d self) {}
    public static void OooO0OO(d self) {}
}

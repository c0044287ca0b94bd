// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so nothing creates one and its task has nothing to act on.
package com.applovin.impl.sdk;

public final class b {
    private b() {}

    public static void OooO00o(b self) {}
}

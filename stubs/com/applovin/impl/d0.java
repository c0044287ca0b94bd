// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

public final class d0 {
    private d0() {}

    public static void OooO0O0(d0 self) {}
}

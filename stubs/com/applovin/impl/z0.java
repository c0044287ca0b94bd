// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

public final class z0 {
    private z0() {}

    public static void OooO0Oo(z0 self) {}
}

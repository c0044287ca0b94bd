// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

public final class s1 {
    private s1() {}

    public static void OooOO0o(s1 self) {}
}

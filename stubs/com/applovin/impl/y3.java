// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

public final class y3 {
    private y3() {}

    public static void OooO0oo(y3 self) {}
    public static void OooOO0o(y3 self) {}

    public static void OooOOo(y3 self) {}

    public static void OooOOoo(y3 self) {}
}

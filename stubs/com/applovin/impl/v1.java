// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

public final class v1 {
    private v1() {}

    public static void OooOo0(v1 self) {}
    public static void OooOOoo(v1 self) {}

    public static void OooOOo(v1 self) {}

    public static void OooOo00(v1 self) {}
}

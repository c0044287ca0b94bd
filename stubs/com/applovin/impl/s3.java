// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

public final class s3 {
    private s3() {}

    public static void OooO0o0(s3 self) {}

    public static void OooO00o(s3 self) {}

    public static void OooO0OO(s3 self) {}
}

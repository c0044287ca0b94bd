// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): no Vungle SDK runs, so its tasks have nothing to act on.
package com.vungle.ads.internal.executor;

public final class OooO0oO_2 {
    private OooO0oO_2() {}

    public static void OooO00o(OooO0oO_2 self) {}

    public static void OooO0OO(OooO0oO_2 self) {}
}

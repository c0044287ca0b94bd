// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): no Vungle ad is presented, so its tasks have nothing to act on.
package com.vungle.ads.internal.presenter;

public final class OooO0o0_2 {
    private OooO0o0_2() {}

    public static void OooO0OO(OooO0o0_2 self) {}

    public static void OooO0o0(OooO0o0_2 self) {}
}

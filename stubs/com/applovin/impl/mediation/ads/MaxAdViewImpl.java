// Stand-in for the AppLovin MAX banner view (an ad SDK, not rebuilt): no MAX banner is loaded, so its refresh and layout callbacks have nothing to act on.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.s2;

public final class MaxAdViewImpl {
    private MaxAdViewImpl() {}

    public static void OooO0O0(MaxAdViewImpl view, s2 ad) {}

    public static void OooO0OO(MaxAdViewImpl view) {}

    public static void OooO0o(MaxAdViewImpl view) {}
}

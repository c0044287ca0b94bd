// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its tasks have nothing to act on.
package com.applovin.impl;

import com.applovin.impl.sdk.k;

public final class e2 {
    private e2() {}

    public static void OooO00o(k sdk) {}
}

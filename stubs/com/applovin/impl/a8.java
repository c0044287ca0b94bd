// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so its task has nothing to act on.
package com.applovin.impl;

import com.applovin.impl.sdk.k;

public final class a8 {
    private a8() {}

    public static void OooO00o(k sdk) {}
}

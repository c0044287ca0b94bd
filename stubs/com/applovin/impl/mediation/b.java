// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a mediated full-screen ad controller; no MAX ad is loaded.
package com.applovin.impl.mediation;

import com.applovin.impl.t2;

public final class b {
    private b() {}

    public static void OooO00o(b controller, t2 ad) {}
}

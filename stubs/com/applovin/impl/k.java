// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): fills a debugger screen; no AppLovin SDK runs, so none is opened.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public final class k {
    private k() {}

    public static void OooO00o(j2 model, m_2 list, n item, com.applovin.impl.sdk.k sdk, MaxDebuggerAdUnitDetailActivity activity) {}
}

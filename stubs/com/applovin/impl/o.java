// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): fills a debugger screen; no AppLovin SDK runs, so none is opened.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public final class o {
    private o() {}

    public static void OooO00o(m_2 model, d2 item, com.applovin.impl.sdk.k sdk, MaxDebuggerWaterfallSegmentsActivity activity) {}
}

// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a context-bound helper; no AppLovin SDK runs.
package com.applovin.impl;

import android.content.Context;

public final class h2 {
    private h2() {}

    public static void OooO00o(h2 self, Context context) {}
}

// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a context-bound helper; no AppLovin SDK runs.
package com.applovin.impl;

import android.content.Context;

public final class c1 {
    private c1() {}

    public static void OooO00o(Context context) {}
}

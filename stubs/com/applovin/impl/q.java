// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a click handler of an ad's view; no AppLovin ad is shown, so there is nothing to handle.
package com.applovin.impl;

import android.view.View;

public final class q {
    private q() {}

    public static void OooO00o(q handler, View view) {}

    public static void OooO0O0(q handler, View view) {}
}

// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a postback sender; no AppLovin SDK runs, so nothing is sent.
package com.applovin.impl;

import com.applovin.impl.sdk.network.e;
import com.applovin.sdk.AppLovinPostbackListener;

public final class y7 {
    private y7() {}

    public static void OooO0Oo(y7 sender, e request, AppLovinPostbackListener listener) {}

    public static void OooO0OO(y7 sender, String url) {}

    public static void OooO0O0(y7 sender) {}

    public static void OooO00o(y7 sender, android.webkit.WebView webView) {}
}

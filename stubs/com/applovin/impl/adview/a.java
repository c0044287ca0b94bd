// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): an ad web view's helper; no AppLovin ad page is shown.
package com.applovin.impl.adview;

import android.webkit.WebView;

public final class a {
    private a() {}

    public static void OooO0O0(WebView webView) {}

    public static void OooOO0o(a self, WebView webView) {}
}

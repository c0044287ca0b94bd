// Stand-in for the Vungle SDK's ad web client (an ad network, not served here): no ad page is ever loaded, so its web-view callbacks have nothing to act on.
package com.vungle.ads.internal.ui

import android.webkit.WebView

class OooO0o0_2 {
    companion object {
        @JvmStatic fun OooO00o(client: OooO0o0_2, webView: WebView) {}
        @JvmStatic fun OooO0Oo(client: OooO0o0_2, webView: WebView, url: String?) {}
    }
}

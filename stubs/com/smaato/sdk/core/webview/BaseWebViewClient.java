// Stand-in for the Smaato SDK (an ad network, not served here): the web view client of its ads; no ad page loads here.
package com.smaato.sdk.core.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

public final class BaseWebViewClient {
    private BaseWebViewClient() {}

    public static void OooO0o0(String url, WebViewClientCallback callback) {}

    public static void notifyResourceError(WebResourceError error, WebResourceRequest request, WebViewClientCallback callback) {}

    /** What the client reports to its web view. */
    public interface WebViewClientCallback {}
}

/*
 * Holds two stored values and forwards them with the accepted argument, selected by type. Type 0
 * passes a content view, its callback and a Whatever value to
 * RichMediaAdContentView.notifyCallback. Any other type passes a stored WebResourceError and
 * WebResourceRequest, together with the accepted callback, to
 * BaseWebViewClient.notifyResourceError. The constructor takes the type before the two values.
 */
package com.smaato.sdk.richmedia.widget;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.smaato.sdk.core.util.Whatever;
import java.util.function.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;

public final class WebViewErrorConsumer implements Consumer {
    public final int type;
    public final Object target;
    public final Object extra;

    public WebViewErrorConsumer(int i, Object obj, Object extra) {
        this.type = i;
        this.target = obj;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                RichMediaAdContentView.notifyCallback((RichMediaAdContentView) this.target, (RichMediaAdContentView.Callback) this.extra, (Whatever) obj);
                return;
            default:
                BaseWebViewClient.notifyResourceError((WebResourceError) this.target, (WebResourceRequest) this.extra, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
        }
    }
}

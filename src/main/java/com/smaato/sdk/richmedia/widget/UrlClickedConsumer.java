/*
 * Applies the stored URL by type: type 0 tells a RichMediaWebView.Callback that the URL was
 * clicked, and any other type passes the URL and the accepted TextView to the browser activity's
 * applyTextTo.
 */
package com.smaato.sdk.richmedia.widget;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import java.util.function.Consumer;

public final class UrlClickedConsumer implements Consumer {
    public final int type;
    public final String url;

    public UrlClickedConsumer(String str, int i) {
        this.type = i;
        this.url = str;
    }

    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((RichMediaWebView.Callback) obj).onUrlClicked(this.url);
                return;
            default:
                SmaatoSdkBrowserActivity.applyTextTo(this.url, (TextView) obj);
                return;
        }
    }
}

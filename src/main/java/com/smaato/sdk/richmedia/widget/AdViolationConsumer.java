/*
 * Reports the stored URL to a callback chosen by type: type 0 raises an AUTO_REDIRECT ad violation
 * on a RichMediaWebView.Callback, and any other type passes the URL to an MraidInteractor.Callback
 * through MraidInteractor.notifyCallbackWithString.
 */
package com.smaato.sdk.richmedia.widget;

import java.util.function.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class AdViolationConsumer implements Consumer {
    public final int type;
    public final String url;

    public AdViolationConsumer(String str, int i) {
        this.type = i;
        this.url = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((RichMediaWebView.Callback) obj).onAdViolation("AUTO_REDIRECT", this.url);
                return;
            default:
                MraidInteractor.notifyCallbackWithString(this.url, (MraidInteractor.Callback) obj);
                return;
        }
    }
}

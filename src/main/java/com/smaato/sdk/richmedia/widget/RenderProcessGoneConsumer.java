/*
 * Holds no target and acts only on the accepted object, which must match the type. Types 0 and 2
 * report a gone render process to a RichMediaWebView or VastElementPresenter listener, type 1
 * starts a sync on a BrowserSyncTask's browser sync manager, and any other type tells a
 * VastElementPresenter its content started loading.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.browser.BrowserSyncTask;
import java.util.function.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class RenderProcessGoneConsumer implements Consumer {
    public final int type;

    public RenderProcessGoneConsumer(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((RichMediaWebView.Callback) obj).onRenderProcessGone();
                return;
            case 1:
                ((BrowserSyncTask) obj).browser.syncManager.startSync();
                return;
            case 2:
                ((VastElementPresenter.Listener) obj).onRenderProcessGone();
                return;
            default:
                ((VastElementPresenter) obj).onContentStartedToLoad();
                return;
        }
    }
}

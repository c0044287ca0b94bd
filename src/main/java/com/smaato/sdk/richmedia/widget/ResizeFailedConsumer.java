/*
 * Delivers the stored string to the accepted object, picked by type: type 0 passes it to
 * ResizeManager.Listener.onResizeFailed, and any other type passes it with the accepted BiConsumer
 * to MraidJsMethods.notifyConsumer.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.BiConsumer;
import java.util.function.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;

public final class ResizeFailedConsumer implements Consumer {
    public final int type;
    public final String str;

    public ResizeFailedConsumer(String str, int i) {
        this.type = i;
        this.str = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((ResizeManager.Listener) obj).onResizeFailed(this.str);
                return;
            default:
                MraidJsMethods.notifyConsumer(this.str, (BiConsumer) obj);
                return;
        }
    }
}

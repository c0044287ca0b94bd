/*
 * On a close click, passes the resize manager's listener, read at click time, through
 * Objects.onNotNull to a CsmDispatchConsumer built with the manager and type 7.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.banner.model.csm.CsmDispatchConsumer;
import com.smaato.sdk.core.util.Objects;

public final class ResizeCloseClickListener implements ClosableView.OnCloseClickListener {
    public final ResizeManager manager;

    public ResizeCloseClickListener(final ResizeManager resizeManager) {
        this.manager = resizeManager;
    }

    @Override
    public void onCloseClick() {
        Objects.onNotNull(manager.listener, new CsmDispatchConsumer(manager, 7));
    }
}

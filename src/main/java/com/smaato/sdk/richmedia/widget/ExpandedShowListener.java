/*
 * When the expanded dialog is shown, reaches the owning RichMediaAdContentView through the
 * context's this$0 and tells its MRAID presenter that it was expanded. The expansion is then
 * reported to the view's callback with the view itself.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;

public final class ExpandedShowListener implements DialogInterface.OnShowListener {

    public final RichMediaAdContentView$ContentCloseContext context;
    public final ClosableView closableView;

    public ExpandedShowListener(final RichMediaAdContentView$ContentCloseContext context,
                         final ClosableView closableView) {

        this.context = context;
        this.closableView = closableView;
    }


    @Override
    public void onShow(final DialogInterface dialogInterface) {
        closableView.getCloseButton();
        final RichMediaAdContentView richMediaAdContentView = context.this$0;
        // The presenter is updated before the callback hears of the expansion.
        richMediaAdContentView.mraidPresenter.onWasExpanded();
        richMediaAdContentView.richMediaViewCallback.onAdExpanded(richMediaAdContentView);
    }
}

/*
 * Runs the overlay close through CloseOverlayHelper.closeOverlay when the close button is clicked.
 * It uses the same context and closable view as BackKeyDismissListener, but has no key filtering.
 */
package com.smaato.sdk.richmedia.widget;

public final class RichMediaCloseClickListener implements ClosableView.OnCloseClickListener {
    public final RichMediaAdContentView$ContentCloseContext context;
    public final ClosableView closableView;

    public RichMediaCloseClickListener(final CloseOverlayHelper closeOverlayHelper,
                                final RichMediaAdContentView$ContentCloseContext context,
                                final ClosableView closableView) {

        this.context = context;
        this.closableView = closableView;
    }

    @Override
    public void onCloseClick() {
        CloseOverlayHelper.closeOverlay(context, closableView);
    }
}

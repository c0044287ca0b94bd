/*
 * Performs the close sequence used by the back key and close button handlers. The presenter
 * handles the close first, then the close button is removed as a friendly obstruction, and the ad
 * view is updated with the web view only when the context's val$updateAdView flag is set.
 */
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;
import android.widget.ImageButton;

public final class CloseOverlayHelper {

    public Dialog dialog;

    public static void closeOverlay(final RichMediaAdContentView$ContentCloseContext context,
                             final ClosableView closableView) {

        final ImageButton closeButton = closableView.getCloseButton();
        final RichMediaAdContentView richMediaAdContentView = context.this$0;
        richMediaAdContentView.mraidPresenter.handleClose();
        richMediaAdContentView.richMediaViewCallback.removeFriendlyObstruction(closeButton);

        if (context.val$updateAdView) {
            richMediaAdContentView.richMediaViewCallback.updateAdView(richMediaAdContentView.webView);
        }
    }
}

/*
 * Closes the expanded rich media overlay when the back key is released in its dialog, delegating
 * the close steps to CloseOverlayHelper.closeOverlay with the stored close context and closable
 * view.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final RichMediaAdContentView$ContentCloseContext context;
    public final ClosableView closableView;

    public BackKeyDismissListener(final CloseOverlayHelper closeOverlayHelper,
                           final RichMediaAdContentView$ContentCloseContext context,
                           final ClosableView closableView) {

        this.context = context;
        this.closableView = closableView;
    }

    @Override
    public boolean onKey(final DialogInterface dialog,
                         final int keyCode,
                         final KeyEvent event) {

        // Only ACTION_UP of KEYCODE_BACK closes, so the key-down half of a back press and every
        // other key are ignored.
        if (keyCode != KeyEvent.KEYCODE_BACK ||
                event.getAction() != KeyEvent.ACTION_UP) {

            return false;
        }
        CloseOverlayHelper.closeOverlay(context, closableView);
        // Returns false even after closing, so the dialog treats the key event as not consumed.
        return false;
    }
}

/*
 * Click listener for three IRRemoteActivity buttons selected by variant: 0 sends numpad 7, 1 sends
 * media previous with its own previous-track label, and any other value sends numpad 2. Every
 * branch goes through handleKeyPress on the held activity.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNumberPrevClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNumberPrevClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // The digit branches pass ir_click_number_0_9 as the label, so the digit reaches the
        // activity only through the key code.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_7, "ir_click_number_0_9");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "ir_click_prevous");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_2, "ir_click_number_0_9");
                return;
        }
    }
}

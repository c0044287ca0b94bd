/*
 * Dispatches one of three IRRemoteActivity key presses chosen by variant: 0 sends numpad 6, 1
 * sends the info key labelled ir_click_info, and any other value sends numpad 1. Both digit
 * branches carry the shared label ir_click_number_0_9.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNumberInfoClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNumberInfoClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // Values other than 0 and 1 all land in the default branch, so listeners built with 2 and
        // with 7 both send numpad 1.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_6, "ir_click_number_0_9");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_INFO, "ir_click_info");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_1, "ir_click_number_0_9");
                return;
        }
    }
}

/*
 * Two-way click listener for IRRemoteActivity digit buttons: variant 0 sends numpad 5 and any
 * other variant sends numpad 0, each with the shared label ir_click_number_0_9, through
 * handleKeyPress.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNumberPadClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNumberPadClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // Only 0 is tested, so a variant of 1, or even -1, yields numpad 0.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_5, "ir_click_number_0_9");
                return;
            default:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_0, "ir_click_number_0_9");
                return;
        }
    }
}

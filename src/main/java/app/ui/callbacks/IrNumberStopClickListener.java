/*
 * Click listener for three IRRemoteActivity buttons selected by variant: 0 sends numpad 8, 1 sends
 * media stop labelled ir_click_stop, and any other value sends numpad 3. The digit branches share
 * the label ir_click_number_0_9, and each branch makes a single handleKeyPress call.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNumberStopClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNumberStopClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // For example, a listener built with variant 2 sends numpad 3, the same as one built with
        // 5.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_8, "ir_click_number_0_9");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_MEDIA_STOP, "ir_click_stop");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_3, "ir_click_number_0_9");
                return;
        }
    }
}

/*
 * Click listener covering three IRRemoteActivity buttons by variant: 0 sends numpad 4 labelled
 * ir_click_number_0_9, 1 sends the guide key labelled ir_click_guide, and other values send Enter
 * labelled ir_click_navigate_button. Every branch makes one handleKeyPress call on the activity
 * and returns.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNumberGuideClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNumberGuideClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // All digit buttons share the label ir_click_number_0_9, so the key code alone tells the
        // activity which digit was pressed.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_4, "ir_click_number_0_9");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_GUIDE, "ir_click_guide");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_ENTER, "ir_click_navigate_button");
                return;
        }
    }
}

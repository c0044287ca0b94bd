/*
 * Listener for two IRRemoteActivity buttons: variant 0 sends the numpad decimal-point key labelled
 * ir_click_point, and any other variant sends D-pad down labelled ir_click_navigate_button.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrPointClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrPointClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // D-pad down shares the ir_click_navigate_button label with up, left and Enter, which the
        // sibling listeners in this package send.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_DOT, "ir_click_point");
                return;
            default:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_DPAD_DOWN, "ir_click_navigate_button");
                return;
        }
    }
}

/*
 * Click listener for three IRRemoteActivity buttons by variant: 0 sends the power key labelled
 * ir_click_power, 1 sends TV input labelled ir_click_input, and any other value sends D-pad left
 * labelled ir_click_navigate_button.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrPowerInputClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrPowerInputClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // The instance holds only the variant and the activity, so every tap on the same button
        // repeats the same handleKeyPress call.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_POWER, "ir_click_power");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_TV_INPUT, "ir_click_input");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_DPAD_LEFT, "ir_click_navigate_button");
                return;
        }
    }
}

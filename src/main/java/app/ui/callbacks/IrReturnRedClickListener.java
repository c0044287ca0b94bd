/*
 * Listener for two IRRemoteActivity buttons: variant 0 sends key code 4 labelled ir_click_return,
 * and any other variant sends the red programmable key labelled ir_click_color_button_red. Both go
 * through handleKeyPress.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrReturnRedClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrReturnRedClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // Only 0 selects the return branch; any other value, for example 1, is the red button.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(4, "ir_click_return");
                return;
            default:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_PROG_RED, "ir_click_color_button_red");
                return;
        }
    }
}

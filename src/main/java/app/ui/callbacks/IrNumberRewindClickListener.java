/*
 * Two-branch listener for IRRemoteActivity: variant 0 sends numpad 9 labelled ir_click_number_0_9,
 * and any other variant sends the media rewind key labelled ir_click_rewind. Both go through
 * handleKeyPress on the held activity.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNumberRewindClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNumberRewindClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        // No variant value is rejected; anything other than 0 is treated as the rewind button.
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_NUMPAD_9, "ir_click_number_0_9");
                return;
            default:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_MEDIA_REWIND, "ir_click_rewind");
                return;
        }
    }
}

/*
 * One click listener class serves two IRRemoteActivity buttons, chosen by the variant passed at
 * construction: 0 sends the raw key code 94 with the label ir_click_display, and any other value
 * sends the media fast-forward key with ir_click_fast forward. Both paths end in handleKeyPress on
 * the held activity.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrDisplayForwardClickListener implements View.OnClickListener {
    /**
     * Only 0 is matched explicitly; any other value, for example 1 or -3, takes the fast-forward
     * branch.
     */
    public final int variant;
    public final IRRemoteActivity activity;

    public IrDisplayForwardClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(94, "ir_click_display");
                return;
            default:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "ir_click_fast forward");
                return;
        }
    }
}

/*
 * Routes clicks on the IR remote screen by mode. Mode 0 passes the clicked view to moveSwitchover.
 * Mode 1 sends key code 82 with the menu event name. Any other mode sends key code 22 with the
 * navigate-button event name.
 */
package app.ui.callbacks;

import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final IRRemoteActivity activity;

    public IrNavigationClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.mode = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                activity.moveSwitchover(view);
                return;
            }
            case 1: {
                activity.handleKeyPress(82, "ir_click_menu");
                return;
            }
            default: {
                activity.handleKeyPress(22, "ir_click_navigate_button");
                return;
            }
        }
    }
}

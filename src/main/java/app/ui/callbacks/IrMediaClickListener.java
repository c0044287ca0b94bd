/*
 * Routes clicks on the IR remote screen by mode. Mode 0 passes the clicked view to moveSwitchover.
 * Mode 1 sends key code 164 with the mute event name. Any other mode sends key code 186 with the
 * blue color-button event name.
 */
package app.ui.callbacks;

import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

public final class IrMediaClickListener implements View.OnClickListener {
    public final int mode;
    public final IRRemoteActivity activity;

    public IrMediaClickListener(IRRemoteActivity iRRemoteActivity, int i) {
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
                activity.handleKeyPress(164, "ir_click_mute");
                return;
            }
            default: {
                activity.handleKeyPress(186, "ir_click_color_button_blue");
                return;
            }
        }
    }
}

/*
 * Click listener shared by three IRRemoteActivity buttons, picked by variant: 0 sends key code 3
 * labelled ir_click_home, 1 sends the green programmable key labelled ir_click_color_button_green,
 * and any other value routes the back action through ActionTracker instead of a direct key press.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

import app.ads3.ActionTracker;

import java.util.HashMap;

public final class IrHomeBackClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrHomeBackClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(3, "ir_click_home");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_PROG_GREEN, "ir_click_color_button_green");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                HashMap<String, ActionTracker.ActionType> hashMap = ActionTracker.actionTypes;
                // The back behaviour lives in RemoteBackCallback, built with the activity and 4,
                // and is handed to ActionTracker.track together with the CLICK_REMOTE_BACK type
                // and the argument 2; this listener performs no key press itself.
                ActionTracker.track(ActionTracker.ActionType.CLICK_REMOTE_BACK, new RemoteBackCallback(iRRemoteActivity, 4), 2);
                return;
        }
    }
}

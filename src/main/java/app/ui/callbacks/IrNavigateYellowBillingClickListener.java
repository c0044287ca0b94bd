/*
 * Click listener for three IRRemoteActivity controls selected by variant: 0 sends D-pad up
 * labelled ir_click_navigate_button, and 1 sends the yellow programmable key labelled
 * ir_click_color_button_yellow. Any other value queues an OpenBillingAction with source ir_remote
 * on ActionScheduler at PRIORITY_20, under the key BillingActivity.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

import action.queue.ActionScheduler;
import action.queue.DialogPriority;
import action.queue.QueuedAction;

public final class IrNavigateYellowBillingClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrNavigateYellowBillingClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_DPAD_UP, "ir_click_navigate_button");
                return;
            case 1:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_PROG_YELLOW, "ir_click_color_button_yellow");
                return;
            default:
                String str3 = IRRemoteActivity.pageTitle;
                // The BillingActivity key doubles as a duplicate check: when an action under that
                // key is already queued, the tap does nothing, so quick repeated taps do not stack
                // billing actions.
                if (!ActionScheduler.isActionQueued("BillingActivity")) {
                    ActionScheduler.enqueue(new QueuedAction(new OpenBillingAction(iRRemoteActivity, "ir_remote"), DialogPriority.PRIORITY_20, "BillingActivity", null));
                    return;
                }
                return;
        }
    }
}

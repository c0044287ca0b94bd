/*
 * After a three-second countdown whose ticks do nothing, shows a reminder dialog on the
 * ConnectActivity once, setting launchedFlag and keeping the dialog in extraDialog. When the
 * activity can no longer host a dialog, it cancels and clears the activity's timer instead.
 */
package app.ui.callbacks

import android.os.CountDownTimer
import app.tasks3.DispatchTask
import widgets.ConnectDialog
import com.dalvevan.universal.remote.ui.ConnectActivity

class AmazonRemindTimer(val activity: ConnectActivity) : CountDownTimer(3000L, 1000L) {
    override fun onTick(p0: Long) {}

    override fun onFinish() {
        // Showing a fragment dialog after the fragment manager has saved its state throws, so that
        // case takes the else branch.
        if (!activity.isFinishing() && !activity.isDestroyed() && !activity.supportFragmentManager.isStateSaved && activity.binding.ivLeft != null) {
            if (!activity.launchedFlag) {
                activity.launchedFlag = true
                if (activity.extraDialog == null) {
                    activity.extraDialog = ConnectDialog().apply {
                        this.mode = 1
                        this.dialogId = 106
                        this.onClose = DispatchTask(activity, 3)
                    }
                }
                val dialog = activity.extraDialog
                if (dialog == null || !dialog.isShowingDialog()) {
                    activity.extraDialog?.show(activity.supportFragmentManager, "Amazon RemindDialog")
                }
            }
        } else {
            activity.timer?.cancel()
            activity.timer = null
        }
    }
}

package handlers

import com.dalvevan.universal.remote.ui.ConnectActivity

/** Runs when the notice dialog closes, so a later request can show it again; kind is not used. */
class NoticeCloseAction(private val activity: ConnectActivity, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        activity.noticeDialogShowing = false
    }
}

package listeners

import com.dalvevan.universal.remote.ui.ConnectActivity

/** Runs when the pair dialog closes, so the next pairing request can show it again; kind is not used. */
class PairCloseAction(private val activity: ConnectActivity, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        activity.pairDialogShowing = false
    }
}

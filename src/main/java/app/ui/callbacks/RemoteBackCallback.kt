package app.ui.callbacks

import com.dalvevan.universal.remote.ui.IRRemoteActivity

/** Run once the remote-back ad action is done: leaves the IR remote screen through its back handling. */
class RemoteBackCallback(private val activity: IRRemoteActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}

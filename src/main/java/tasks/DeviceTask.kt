package tasks

import app.firetv.remote.RemoteCommands

/** The retry of a failed Fire TV PIN request: asks the TV at target to show the PIN again. kind is not used. */
class DeviceTask(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        RemoteCommands.fetchAppList(target as String)
    }
}

package handlers

import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import device.RemoteDevice

/**
 * Runs after a Wi-Fi device that is not yet saved was chosen: opens the save screen for it, named
 * after the device, and closes the connect screen. kind is not used.
 */
class DeviceSwitchCallback(private val kind: Int, private val activity: ConnectActivity, private val device: RemoteDevice) : Function0<Unit> {
    override fun invoke() {
        // 1 is the save mode of SaveRemoteActivity.
        SaveRemoteActivity.Launcher2.start(activity, device.name, device.deviceId, -1, 1, false, SaveRemoteActivity.Launcher2.SOURCE_WIFI)
        activity.finish()
    }
}

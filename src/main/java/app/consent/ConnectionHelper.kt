/*
 * Guards actions that need a connected device and reports the connected device's brand as a
 * lowercase label. Both methods read the CONNECTED list from DeviceManager. ensureConnected opens
 * ConnectActivity when that list is empty, and getConnectedBrand looks only at its first entry.
 */
package app.consent

import android.app.Activity
import device.ConnectionState
import app.infrared.load.DeviceManager
import app.ui.callbacks.BindingAdActivity
import com.dalvevan.universal.remote.ui.ConnectActivity

object ConnectionHelper {
    @JvmStatic
    fun ensureConnected(
        activity: Activity?,
        launchDeviceList: Boolean,
        launchContext: String
    ): Boolean {
        // Only BindingAdActivity callers are checked; any other activity, including null, gets
        // true without a device lookup.
        if (activity is BindingAdActivity<*>) {
            if (DeviceManager.getDevices(ConnectionState.CONNECTED).isEmpty()) {
                ConnectActivity.Launcher2.start(
                    activity,
                    launchDeviceList,
                    currentPosition = launchContext
                )
                return false
            }
            return true
        }
        return true
    }

    @JvmStatic
    fun getConnectedBrand(): String {
        val connected = DeviceManager.getDevices(ConnectionState.CONNECTED)
        if (connected.isEmpty()) {
            return ""
        }
        // The brand is matched by its enum ordinal.
        return when (connected.get(0).brand.ordinal) {
            // Ordinals not listed, such as 4, 5, 6 and 12, give an empty string, as does an empty
            // device list.
            0 -> "roku"
            1, 7, 13 -> "samsung"
            2 -> "firetv"
            3, 8 -> "lg"
            9 -> "vizio"
            10 -> "sony"
            11 -> "googletv"
            14 -> "hisense"
            else -> ""
        }
    }
}

/*
 * Observes connection events and routes them by `kind`, casting both the event and `target` to
 * fixed types, so a mismatched pair throws ClassCastException. Kind 0 treats the event as a
 * `DeviceEvent2` for a `RemoteFragment`: only the connected and disconnected states re-read the
 * connected device, update brand, dialog and popup state, and end with `refreshPanel`. Any other
 * kind ignores the event and asks the `IRRemoteActivity` to refresh its loading state.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import device.ConnectionState
import device.DeviceEvent2

class ConnectStateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any> {

    override fun onChanged(event: Any) {
        when (kind) {
            0 -> {
                val deviceEvent = event as DeviceEvent2
                (target as RemoteFragment).run {
                    val state = deviceEvent.value
                    // Every other connection state is ignored, including the final panel refresh.
                    if (state == ConnectionState.CONNECTED || state == ConnectionState.DISCONNECTED) {
                        // The device is re-read for both states, so after a disconnect it holds
                        // whatever `getConnectedDevice` reports then.
                        remoteDevice = remoteViewModel.getConnectedDevice()
                        if (state == ConnectionState.CONNECTED) {
                            currentBrand = getBrandName(remoteDevice)
                            inputSelectDialog?.dismiss()
                            inputSelectDialog = null
                            saveLastConnectedDevice(currentBrand)
                        } else {
                            // The flag is cleared before launching, so only the first disconnect
                            // during a load opens the connect screen, and later disconnects do not
                            // open it again.
                            if (isLoading) {
                                isLoading = false
                                ConnectActivity.Launcher2.start(
                                    activity,
                                    currentPosition = "other",
                                )
                            }
                            if (popupWindow != null && popupWindow!!.isShowing) {
                                popupWindow?.dismiss()
                            }
                            if (inputSelectDialog?.dialog?.isShowing == true) {
                                inputSelectDialog?.dismiss()
                            }
                            if (remoteManager?.isShowing() == true) {
                                remoteManager?.dismiss()
                            }
                        }
                        // Runs after either branch, so the panel always reflects the device and
                        // brand set above.
                        refreshPanel()
                    }
                }
            }

            else -> (target as IRRemoteActivity).updateLoadingState()
        }
    }
}

/*
 * Handles the result of a confirm dialog, with kind choosing which flow runs and what the owner is
 * cast to. For kind 0 the owner is a FragmentMyRemote. There, an OK carrying a DeviceInfo deletes
 * that remote: it disconnects live connections, drops the remote from the brand registry and
 * device cache, then refreshes the list. For any other kind the owner is a MirrorActivity. There,
 * OK logs "gosetting" and opens the app's system settings page, and CANCEL logs "cancel".
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.device.task.BrandMapper
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.infrared.load.DeviceManager
import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.MirrorActivity
import device.ConnectionState
import app.ui2.UniversalNotifyDialog as ConfirmDialog
import remote.market.analytics.AnalyticsManager
import remote.model.DeviceInfo

class PermissionResultHandler(private val owner: Any, private val kind: Int) : Function2<ConfirmDialog.CommandType, Any?, Unit> {

    /**
     * The owner is cast according to kind, so a kind that does not match the owner's class throws
     * ClassCastException at the cast.
     */
    override fun invoke(type: ConfirmDialog.CommandType, data: Any?) {
        when (this.kind) {
            0 -> {
                // The delete dialog has closed, so a later delete tap may show it again.
                (this.owner as FragmentMyRemote).isDeleteDialogShown = false
                // A result other than OK, or data that is not a DeviceInfo, only clears the flag
                // above.
                if (type == ConfirmDialog.CommandType.OK && data is DeviceInfo) {
                    val info = data
                    val i1 = info.type
                    val deviceId: String = info.deviceId
                    // Only info type 1 triggers disconnects; every listed device with a matching
                    // id that is not DISCONNECTED is disconnected, so several entries sharing the
                    // id are each handled.
                    if (1 == i1) {
                        val list = UniversalDeviceControl.getAllDevices()
                        for (device in list) {
                            if (device.id == deviceId && device.status != ConnectionState.DISCONNECTED) {
                                DeviceManager.disconnectDevice(device)
                            }
                        }
                    }
                    val fragment = this.owner as FragmentMyRemote
                    // Registry and cache removal happen for every info type, after any
                    // disconnects.
                    BrandMapper.registry.remove(deviceId)
                    DeviceCacheControl.deleteDevice(deviceId)
                    // Screens watching the saved remotes hear of the change, and this page's
                    // list drops the deleted remote (its entry event is logged only if the page
                    // changes to another empty state).
                    fragment.connectViewModel.registerConnectedDevices()
                    fragment.refreshList(true)
                }
            }
            else -> {
                if (ConfirmDialog.CommandType.OK == type) {
                    val bundle = bundleOf("status" to "gosetting")
                    AnalyticsManager.logEvent("click_no_record_audio", bundle)
                    EventLogger.logEvent(bundle, "click_no_record_audio")

                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.addFlags(268435456)
                    val activity = this.owner as MirrorActivity
                    // A "package" scheme Uri with the app's own package name points the settings
                    // action at this app's details page.
                    val parts = Uri.fromParts("package", activity.getPackageName(), null)
                    intent.setData(parts)
                    activity.startActivity(intent)
                } else if (ConfirmDialog.CommandType.CANCEL == type) {
                    val bundle = bundleOf("status" to "cancel")
                    AnalyticsManager.logEvent("click_no_record_audio", bundle)
                    EventLogger.logEvent(bundle, "click_no_record_audio")
                }
            }
        }
        return Unit
    }
}

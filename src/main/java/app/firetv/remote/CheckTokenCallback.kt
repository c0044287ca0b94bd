/*
 * Reacts to a token-check result for one device at ip. Success schedules a follow-up task on
 * workHandler after 300 ms and reports CONNECTED. A 403 falls back to fetchAppList, and so do
 * other failures once pendingCount reaches 10. Any other failure re-posts a check after 200 ms.
 */
package app.firetv.remote

import app.remote.actions.ActionHandler
import com.applovin.impl.o00Oo0_2
import com.applovin.impl.o0O0O00_2
import device.ConnectionState
import device.DeviceEvent2

class CheckTokenCallback(
    private val ip: String,
    private val deviceId: String,
) :
    Function2<Boolean, Int, Unit> {
    override fun invoke(
        success: Boolean,
        code: Int,
    ) {
        if (success) {
            val handler = ActionHandler(deviceId, 2)
            RemoteCommands.workHandler.postDelayed(
                o0O0O00_2(5, ip, handler, deviceId),
                300L,
            )
            RemoteCommands.notifyStatus(
                deviceId,
                DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                ConnectionState.CONNECTED,
                null,
            )
            RemoteCommands.pendingCount = 0
        } else {
            // A 403 is final: there is no retry and the app list is fetched instead.
            if (code == 403) {
                RemoteCommands.fetchAppList(deviceId)
                RemoteCommands.pendingCount = 0
            } else {
                // 其它失败时最多重试10次校验token
                if (RemoteCommands.pendingCount < 10) {
                    RemoteCommands.mainHandler.postDelayed(o00Oo0_2(11, ip, deviceId), 200L)
                    // Returns before the reset below, so pendingCount keeps its value while a
                    // retry is queued.
                    return
                }
                RemoteCommands.fetchAppList(deviceId)
                RemoteCommands.pendingCount = 0
            }
        }
    }
}

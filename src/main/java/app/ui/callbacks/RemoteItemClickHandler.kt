/*
 * Routes a tap on a saved device in FragmentMyRemote. Infrared devices (type 2) open the IR remote
 * screen once connectDevice succeeds. Other devices go to MainActivity if already connected, or to
 * ConnectActivity otherwise, and analytics record whether the tapped device matches the current
 * one.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import bundles.BundleFactory
import app.device.task.UniversalDeviceControl
import device.ConnectionState
import app.eventlog.EventLogger
import remote.model.DeviceInfo
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.dalvevan.universal.remote.ui.MainActivity
import remote.market.analytics.AnalyticsManager

/**
 * 远程设备列表项点击回调
 */
class RemoteItemClickHandler(
    private val remoteFragment: FragmentMyRemote
) : (Int, View, Any?) -> Unit {
    
    /**
     * Only the third argument is read; anything that is not a DeviceInfo is ignored.
     */
    override fun invoke(p1: Int, p2: View, p3: Any?) {
        if (p3 is DeviceInfo) {
            val deviceInfo = p3
            val fragment = remoteFragment
            val deviceType = deviceInfo.type
            val deviceId = deviceInfo.deviceId

            // 2: 红外遥控器类型
            if (2 == deviceType) {
                // A false result from connectDevice leaves the tap with no screen change.
                if (fragment.connectViewModel.connectDevice(deviceId)) {
                    // 设备已连接，启动IR遥控界面
                    IRRemoteActivity.Launcher.start(fragment.context, deviceInfo.name)
                }
            } else {
                val connectedDevices = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)

                // Membership is checked by deviceId against every connected device, not only the
                // current one.
                if (connectedDevices.any { device -> device.deviceId == deviceId }) {
                    val currentDeviceId = UniversalDeviceControl.getCurrentDeviceId()
                    // A device that is connected but not current opens MainActivity without
                    // logging any event.
                    if (currentDeviceId == deviceId) {
                        val bundle = BundleFactory.bundleOf("connect_state" to "same")
                        AnalyticsManager.logEvent(
                            "cast_remote_click_device",
                            bundle
                        )
                        EventLogger.logEvent(
                            bundle,
                            "cast_remote_click_device"
                        )
                        // A separate bundle is built for each event, both with connect_state
                        // "same".
                        val bundle1 = BundleFactory.bundleOf("connect_state" to "same")
                        AnalyticsManager.logEvent(
                            "cast_remote_connect_device",
                            bundle1
                        )
                        EventLogger.logEvent(
                            bundle1,
                            "cast_remote_connect_device"
                        )
                    }
                    MainActivity.start(fragment.context)
                }else{
                    // The tapped id is passed as selectWifiDeviceId with a fixed position string,
                    // and the events below are logged after the launch call.
                    ConnectActivity.Launcher2.start(
                        fragment.context,
                        selectWifiDeviceId = deviceId,
                        currentPosition = "POSITION_CACHED_DEVICE"
                    )
                    val currentDeviceId2 = UniversalDeviceControl.getCurrentDeviceId()
                    // An empty current id skips this event; for example, current "" logs nothing,
                    // while current "a" with tapped "b" logs "different".
                    if (currentDeviceId2.isNotEmpty() && currentDeviceId2 != deviceId)
                    {
                        val event1 = "different"
                        val bundle = BundleFactory.bundleOf("connect_state" to event1)
                        AnalyticsManager.logEvent(
                            "cast_remote_click_device",
                            bundle
                        )
                        EventLogger.logEvent(
                            bundle,
                            "cast_remote_click_device"
                        )
                    }

                    // This search event is logged on every tap that reaches the ConnectActivity
                    // branch.
                    val bundle = Bundle()
                    AnalyticsManager.logEvent(
                        "click_saved_wifi_remote_enter_search",
                        bundle
                    )
                    EventLogger.logEvent(
                        bundle,
                        "click_saved_wifi_remote_enter_search"
                    )
                }
            }
        }
    }
}

/*
 * Reacts to device connection events during onboarding. Each event reloads the device list from
 * DeviceRepository into the shared list state and passes it to updateDeviceList. A CONNECTED event
 * whose payload is a RemoteDevice is also turned into a DeviceInfo. That DeviceInfo is registered
 * with BrandMapper and DeviceCacheControl only when ZalvaTecManager reports an IR emitter, and the
 * connection is reported to both analytics loggers. Any CONNECTED event then sets the connected
 * state to true, whatever its payload.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.dalvevan.universal.remote.device.DeviceCacheControl
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel
import app.eventlog.EventLogger
import app.device.task.UniversalDeviceControl
import app.zalvatec.ZalvaTecManager
import app.device.task.BrandMapper
import remote.model.DeviceInfo
import device.DeviceEvent2
import device.ConnectionState
import device.RemoteDevice

/**
 * The two MutableState arguments are owned by the composable that creates this observer, which
 * reads them back after each event.
 */
class ConnectDeviceObserver(
   private val connectViewModel: DeviceRepository, private val onboardingViewModel: TutorialBackViewModel,
    private val connectedDevicesState: MutableState<List<RemoteDevice>>,
    private val connectedState: MutableState<Boolean>
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // A value that is not a DeviceEvent2 makes this cast throw, so the observer must only be
        // attached to a source that emits DeviceEvent2.
        val connectionEvent: DeviceEvent2 = value as DeviceEvent2
        // 获取最新的设备列表
        connectedDevicesState.value = connectViewModel.getDevices()
        // 更新UI
        updateDeviceList(
            connectedDevicesState.value, onboardingViewModel
        )
        // The list is refreshed for every event, but only CONNECTED events go on to register or
        // log anything.
        if (connectionEvent.value == ConnectionState.CONNECTED) {
            (connectionEvent.payload as? RemoteDevice)?.let {
                val remote = it
                android.util.Log.d("Onboarding", "icon ${remote.brand}")
                // A brand that BrandMapper cannot map is stored with type 0.
                // Connect type 1 is a Wi-Fi remote, as the saved-remote screens store it.
                val deviceInfo = DeviceInfo(
                    BrandMapper.brandToId(remote.brand) ?: 0,
                    remote.deviceId,
                    1,
                    remote.name,
                    System.currentTimeMillis()
                )
                deviceInfo.lastConnectedTime = System.currentTimeMillis()
                // Without an IR emitter, the DeviceInfo is built but stored nowhere, and only the
                // analytics events below use the connection.
                if (ZalvaTecManager.hasIrEmitter()) {
                    deviceInfo.apply {
                        lastConnectedTime = System.currentTimeMillis()
                    }

                    // link the known device with the same id
                    UniversalDeviceControl.getAllDevices()
                        .forEach {
                            // Every device with a matching id is assigned in turn, so if several
                            // match, the last one in getAllDevices order is kept.
                            if (it.deviceId == deviceInfo.deviceId) {
                                deviceInfo.connectionState = it
                            }
                        }
                    BrandMapper.registry.put(deviceInfo.deviceId, deviceInfo)
                    // The same DeviceInfo object is put in the BrandMapper registry, keyed by
                    // device id, and added to the device cache.
                    DeviceCacheControl.addDevice(deviceInfo)
                }
                // The bundle carries only the raw brand, not the mapped type or the device id.
                val bundle = bundleOf(
                    "device_info" to remote.brand,
                )
                AnalyticsManager.logEvent(
                    "tutorial_three_connect_device_success",
                    bundle
                )
                EventLogger.logEvent(bundle, "tutorial_three_connect_device_success")
            }

            // 更新连接状态
            connectedState.value = true
        }
    }
}

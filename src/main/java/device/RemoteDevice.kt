package device

import brand.DeviceBrand

/**
 * One discovered device as the app tracks it. [device] is the controller's own object (a
 * DeviceEntry, a MediaRouter route, a FireTvDeviceInfo or an AirPlayDevice).
 */
class RemoteDevice(
    val id: String,
    val ipAddress: String,
    val name: String,
    var status: ConnectionState,
    val device: Any,
    val brand: DeviceBrand,
) {
    val deviceId: String
        get() = id
}

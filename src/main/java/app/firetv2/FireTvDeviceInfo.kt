package app.firetv2

import com.amazon.whisperplay.install.RemoteInstallService

/**
 * One Fire TV in the device list. The identity is replaced when the player or the SSDP
 * description of the same set turns up later; the model and maker come from its description.
 */
class FireTvDeviceInfo(var identity: DeviceIdentity) {
    var remoteInstallService: RemoteInstallService? = null
    var modelName: String = ""
    var manufacturer: String = ""

    /** Whether the set reported that it takes volume keys. */
    var volumeCapability: Boolean = false
}

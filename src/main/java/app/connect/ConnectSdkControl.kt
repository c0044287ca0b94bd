/*
 * Turns Connect SDK discovery and connection callbacks into DeviceEvents for listener. Discovery
 * callbacks classify each device with detect and keep supported ones in devicesByUuid. connect
 * puts a DeviceEntry in devicesByIp and attaches deviceListener, whose callbacks find devices by
 * IP, so status, error and pairing events come only for devices passed to connect first. connect,
 * disconnect and remoteAction reach a device only when handlersByType holds a handler for its
 * brand.
 */
package app.connect

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DLNAService
import app.infrared.load.DeviceManager.DeviceEventDispatcher
import app.tasks3.MiscTask
import brand.DeviceBrand
import brand.RemoteController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent

object ConnectSdkControl : RemoteController {

    val handlerThread = HandlerThread("ConnectSdkControlImpl", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * Entries known from discovery, one per device uuid.
     */
    val devicesByUuid = mutableMapOf<String, DeviceEntry>()
    /**
     * Entries passed to connect, keyed by IP; connection callbacks look devices up only here.
     */
    val devicesByIp = mutableMapOf<String, DeviceEntry>()
    /**
     * A brand without a handler is still discovered, but connect, disconnect and remoteAction
     * never call into its device.
     */
    val handlersByType = mutableMapOf<DeviceBrand, RemoteActionHandler>()
    val discoveryListener = object : DiscoveryManagerListener {

        // Needs uuid, IP and friendly name plus a brand in supportBrands; a uuid already present
        // keeps its first entry and emits no event.
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device == null || device.uuid == null) return
            if (device.ipAddress == null || device.friendlyName == null) return
            val brand = detect(device)
            if (brand != null && brand in supportBrands) {
                val entry = DeviceEntry(brand, device)
                if (!devicesByUuid.containsKey(device.uuid)) {
                    devicesByUuid[device.uuid] = entry
                    listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DISCOVERY_EVENT, DeviceEvent.Change.NEW_DEVICE, entry))
                }
            }
        }

        // A known uuid gets its entry replaced and an UPDATE_DEVICE event; an unknown uuid passing
        // the same checks is added as NEW_DEVICE.
        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device == null || device.uuid == null) return
            if (device.ipAddress == null || device.friendlyName == null) return
            val brand = detect(device)
            if (brand != null && brand in supportBrands) {
                val entry = DeviceEntry(brand, device)
                if (devicesByUuid.containsKey(device.uuid)) {
                    if (devicesByUuid[device.uuid] == null) return
                    devicesByUuid.remove(device.uuid)
                    devicesByUuid[device.uuid] = entry
                    listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DISCOVERY_EVENT, DeviceEvent.Change.UPDATE_DEVICE, entry))
                } else {
                    devicesByUuid[device.uuid] = entry
                    listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DISCOVERY_EVENT, DeviceEvent.Change.NEW_DEVICE, entry))
                }
            }
        }

        // The lost event carries the uuid string, not an entry, and any devicesByIp entry for this
        // device stays.
        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device == null || device.uuid == null || device.uuid.isEmpty()) return
            if (devicesByUuid.containsKey(device.uuid)) {
                devicesByUuid.remove(device.uuid)
                listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DISCOVERY_EVENT, DeviceEvent.Change.LOST_DEVICE, device.uuid))
            }

        }

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
            listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DISCOVERY_EVENT, DeviceEvent.Change.ERROR, error))
        }
    }
    val deviceListener = object : ConnectableDeviceListener {

        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
            val ip = device?.ipAddress ?: ""
            postDeviceStatus(ip, ConnectionState.DISCONNECTED)
            // A null error or any unlisted message gives CONNECT_FAILED.
            val msg = when (error?.message) {
                "TIME_OUT" -> ConnectError.TIME_OUT
                "TYPE_UNAUTHORIZED" -> ConnectError.UNAUTHORIZED
                "TOO_MANY_PAIRED_DEVICES" -> ConnectError.TOO_MANY_PAIRED_DEVICES
                "BLOCKED" -> ConnectError.BLOCKED
                else -> ConnectError.CONNECT_FAILED
            }
            // The entry is null when this IP was never passed to connect.
            listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.ERROR, msg, devicesByIp[ip]))
        }

        override fun onDeviceReady(device: ConnectableDevice?) {
            // A null IP becomes "", which matches no entry because connect rejects empty IPs, so
            // nothing is posted.
            val ip = device?.ipAddress ?: ""
            postDeviceStatus(ip, ConnectionState.CONNECTED)
        }

        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            val ip = device?.ipAddress ?: ""
            postDeviceStatus(ip, ConnectionState.DISCONNECTED)
        }

        override fun onCapabilityUpdated(device: ConnectableDevice?, added: MutableList<String>?, removed: MutableList<String>?) {
        }

        // Acts only for devices registered through connect: posts PAIRING, then a REQUIRE_PAIRING
        // event carrying the pairing screen type.
        override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.ConnectScreen?) {
            val ip = device?.ipAddress
            val entry = if (ip == null) null else devicesByIp[ip]
            if (entry != null) {
                postDeviceStatus(entry.device.ipAddress, ConnectionState.PAIRING)
                listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, DeviceEvent.DataKey.REQUIRE_PAIRING, pairingType))
            }
        }
    }
    var handler: Handler? = null
    var listener: DeviceEventDispatcher? = null
    var searching = false
    val supportBrands = ArrayList<DeviceBrand>()

    /**
     * Searches the upper-cased JSON of the device for brand words, so check order settles
     * overlaps: TIZEN comes first, so a Samsung Tizen set never reaches SAMSUNG_LEGACY, and text
     * holding both "AIRPLAY" and "SAMSUNG" gives APPLE. Text with "LG" and "WEBOS" gives LG_WEBOS,
     * "LG" alone LG_NetCAST. With no brand word, a DLNAService gives DLNA, else null.
     */
    fun detect(device: ConnectableDevice): DeviceBrand? {
        val info = device.toJSONObject().toString().uppercase()
        if (info.contains("TIZEN")) {
            if (info.contains("SAMSUNG")) {
                return DeviceBrand.SAMSUNG_TIZEN
            }
            return DeviceBrand.OTHER_TIZEN
        }
        if (info.contains("ROKU")) {
            return DeviceBrand.ROKU
        }
        if (info.contains("LG") && info.contains("WEBOS")) {
            return DeviceBrand.LG_WEBOS
        }
        if (info.contains("AIRPLAY")) {
            return DeviceBrand.APPLE
        }
        if (info.contains("SAMSUNG") && !info.contains("TIZEN")) {
            return DeviceBrand.SAMSUNG_LEGACY
        }
        if (info.contains("LG") && !info.contains("WEBOS")) {
            return DeviceBrand.LG_NetCAST
        }
        if (info.contains("VIZIO")) {
            return DeviceBrand.VIZIO
        }
        if (info.contains("SONY CORPORATION")) {
            return DeviceBrand.SONY_LEGACY
        }
        if (info.contains("HISENSE")) {
            return DeviceBrand.HISENSE
        }
        // only the first service of the device is looked at
        val service = device.services.firstOrNull()
        if (service is DLNAService) {
            return DeviceBrand.DLNA
        }
        return null
    }

    /**
     * Looks up by IP, not uuid; an unknown IP or unset listener sends nothing.
     */
    fun postDeviceStatus(deviceId: String, status: ConnectionState) {
        val entry = devicesByIp[deviceId]
        if (entry != null) {
            this.listener?.handleEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_STATUS, status, entry))
        }
    }

    /**
     * Only a DeviceEntry with a non-empty IP is accepted; a null IP throws at the assertion.
     * Storing the entry before adding the listener lets callbacks find it.
     */
    override fun connect(rawDevice: Any?) {
        if (rawDevice !is DeviceEntry) return
        val device = rawDevice.device
        val ip = device.ipAddress!!
        if (ip.isEmpty()) return
        devicesByIp[ip] = rawDevice
        device.addListener(deviceListener)
        // Without a handler the device is not connected, yet CONNECTING is still posted below.
        if (handlersByType[rawDevice.brand] != null) {
            device.connect()
        }
        postDeviceStatus(ip, ConnectionState.CONNECTING)
    }

    /**
     * The entry stays in devicesByIp and deviceListener stays attached.
     */
    override fun disconnect(item: Any?) {
        if (item == null || item !is DeviceEntry) return
        val device = item.device
        val ip = device.ipAddress
        if (ip.isEmpty()) return
        if (handlersByType[item.brand] != null) {
            device.disconnect()
        }
    }

    /**
     * Returns the list itself, so callers changing it change which brands discovery accepts.
     */
    override fun getSupportBrand(): MutableList<DeviceBrand> {
        return supportBrands
    }

    /**
     * key must be null or an enum, otherwise the cast throws ClassCastException.
     */
    override fun remoteAction(rawDevice: Any?, key: Any?, value: Any?) {
        if (rawDevice is DeviceEntry) {
            val ip = rawDevice.device.ipAddress
            if (ip.isEmpty()) return
            val handler = handlersByType[rawDevice.brand]
            if (handler != null) {
                handler.onRemoteAction(rawDevice, key as Enum<*>?, value)
            }
        }
    }

    /**
     * Returns at once while searching is true; otherwise stops the shared DiscoveryManager and
     * posts MiscTask(4) after 1000 ms, which is skipped when handler is null.
     */
    override fun startSearch() {
        if (searching) return
        searching = true
        var manager = DiscoveryManager.getInstance()
        manager?.stop()
        handler?.postDelayed(MiscTask(4), 1000)
    }


}

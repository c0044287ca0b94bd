/*
 * Receives the result of each NSD resolve started by AirPlayDeviceManager and turns a resolved
 * RAOP service into an AirPlayDevice. Every path through both callbacks ends in
 * resolveNextService, which keeps the one-at-a-time resolve queue moving.
 */
package airplay.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import brand.DeviceBrand

internal class AirPlayResolveListener : NsdManager.ResolveListener {
    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        AirPlayDeviceManager.resolveNextService()
    }

    @Suppress("DEPRECATION")
    override fun onServiceResolved(info: NsdServiceInfo?) {
        if (info != null) {
            val address = info.host
            val ipAddress = address?.hostAddress ?: ""
            // A missing host or a non-IPv4 address adds nothing, but processing still falls
            // through to the queue step at the end.
            if (ipAddress.isNotEmpty() && ipAddress.contains(".") && AirPlayDeviceManager.IPV4_PATTERN.matches(ipAddress)) {
                val attributes = info.attributes
                // Services that advertise a receiver_uid attribute are only logged and never
                // added.
                if (attributes == null || !attributes.containsKey("receiver_uid")) {
                    val serviceName = info.serviceName
                    if (serviceName.contains("@")) {
                        val index = serviceName.indexOf('@')
                        // For "ABC@", index is 3 and length is 4, so the service is rejected. The
                        // early return still advances the queue.
                        if (index <= 0 || index >= info.serviceName.length - 1) {
                            AirPlayDeviceManager.resolveNextService()
                            return
                        }

                        val deviceId = serviceName.substring(0, index)
                        // An earlier resolve may already have added this id, so only its lastSeen
                        // is refreshed.
                        if (AirPlayDeviceManager.devicesById.containsKey(deviceId)) {
                            AirPlayDeviceManager.devicesById[deviceId]?.lastSeen = System.currentTimeMillis()
                        } else {
                            // The display name is the text after '@', so "ABC@Living Room" becomes
                            // "Living Room".
                            val name = info.serviceName.substring(index + 1, info.serviceName.length)
                            val port = info.port
                            val brand = DeviceBrand.APPLE

                            val device = AirPlayDevice(deviceId, ipAddress, name, port, brand)
                            AirPlayDeviceManager.devicesById[deviceId] = device
                            device.lastSeen = System.currentTimeMillis()

                            // The "am" TXT attribute is decoded as UTF-8. If it is missing, the
                            // model name is an empty string.
                            val am = info.attributes?.get("am") ?: ByteArray(0)
                            device.modelName = String(am, Charsets.UTF_8)
                            log("onRaopDevice device= $device, serviceInfo=$info")

                            // Listeners hear onDeviceAdded only for ids not already in the map.
                            for (listener in AirPlayDeviceManager.listeners) {
                                listener.onDeviceAdded(device)
                            }
                        }
                    }
                } else {
                    log("Ignore PigeonCast device (found receiver_uid): ${info.serviceName}")
                }
            }
        }

        AirPlayDeviceManager.resolveNextService()
    }
}

package com.applovin.impl

import airplay.discovery.AirPlayDevice
import app.infrared.load.DeviceManager
import device.ConnectionState

/**
 * Task posted on the device manager's thread, chosen by kind: 8 records an AirPlay device's new
 * status.
 */
class OooOo0O_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> DeviceManager.updateDeviceStatus((first as AirPlayDevice).deviceId, second as ConnectionState)
        }
    }
}

package com.applovin.impl.sdk.utils

import app.infrared.load.DeviceManager
import device.ConnectionState

/**
 * Task posted on the device manager's thread, chosen by kind: 7 records a device's new status.
 */
class OooO0O0_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> DeviceManager.updateDeviceStatus(first as String, second as ConnectionState)
        }
    }
}

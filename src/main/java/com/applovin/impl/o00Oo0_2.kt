package com.applovin.impl

import app.firetv2.FireTvDeviceInfo
import app.infrared.load.DeviceManager
import device.ConnectionState

/**
 * Task chosen by kind: 10 records a Fire TV's new status on the device manager's thread.
 */
class o00Oo0_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> DeviceManager.updateDeviceStatus((first as FireTvDeviceInfo).identity.deviceId, second as ConnectionState)
        }
    }
}

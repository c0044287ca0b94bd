package com.applovin.impl.adview

import app.infrared.load.DeviceManager
import device.DeviceEvent

/**
 * Task posted on the device manager's thread, chosen by kind: 17 hands a driver's event to the
 * device event dispatcher.
 */
class OooO0oo_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> DeviceManager.eventDispatcher.handleEvent(target as DeviceEvent)
        }
    }
}

package com.applovin.impl.adview

import app.infrared.load.DeviceManager
import device.DeviceEvent

/**
 * Task posted on a handler, chosen by kind: 10 hands a Fire TV event to the device event
 * dispatcher.
 */
class OooO0Oo_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> DeviceManager.eventDispatcher.handleEvent(target as DeviceEvent)
        }
    }
}

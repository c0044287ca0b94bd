package com.applovin.impl.adview

import android.media.projection.MediaProjection
import app.capture.MirrorManager
import app.discovery.KeyMessage
import app.discovery.TvRemoteClient
import app.infrared.load.DeviceManager
import device.DeviceEvent

/**
 * Task posted on a handler, chosen by kind: 5 starts (or cancels) an Android TV's pairing, 6 starts the capture session with the granted
 * projection, 10 hands a Fire TV event to the device event dispatcher.
 */
class OooO0Oo_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as TvRemoteClient).startOrCancel()
            6 -> MirrorManager.startSession(target as MediaProjection)
            10 -> DeviceManager.eventDispatcher.handleEvent(target as DeviceEvent)
        }
    }
}

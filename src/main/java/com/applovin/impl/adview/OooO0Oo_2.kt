package com.applovin.impl.adview

import android.media.projection.MediaProjection
import app.capture.MirrorManager
import app.discovery.KeyMessage
import app.discovery.TvRemoteClient
import app.infrared.load.DeviceManager
import device.DeviceEvent

/**
 * Task posted on a handler, chosen by kind: 6 starts the capture session with the granted
 * projection, 5 sends the Android TV remote client's queued keys while its socket stays connected
 * (a failed send reconnects and posts this again), 10 hands a Fire TV event to the device event dispatcher.
 */
class OooO0Oo_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val client = target as TvRemoteClient
                val keys = client.ioLooperHolder.value as java.util.concurrent.BlockingQueue<*>
                Thread.interrupted()
                try {
                    do {
                        val key = keys.take() as KeyMessage
                        client.sendKey(key.keyCode, key.direction)
                    } while (client.socket?.isConnected == true)
                } catch (e: InterruptedException) {
                    // disconnect() interrupts the io thread: this round ends
                }
            }
            6 -> MirrorManager.startSession(target as MediaProjection)
            10 -> DeviceManager.eventDispatcher.handleEvent(target as DeviceEvent)
        }
    }
}

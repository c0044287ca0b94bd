package app.mirror2

import app.device.task.UniversalDeviceControl
import device.RemoteDevice

/** Keeps what a cast to a TV leaves behind for the later connection steps. */
object MirrorHelper {
    /**
     * Remembers the TV that media was cast to, as the cast position's connection does, so a later
     * connect to a saved device is told the same from a different one.
     */
    fun persistCastContext(device: RemoteDevice) {
        UniversalDeviceControl.lastCastDeviceId = device.deviceId
    }
}

package app.mirror4

import device.RemoteDevice

/**
 * A mirroring session from the web to a remote device.
 *
 * - [rid] identifies the session.
 * - [device] is the remote target of the session.
 */
data class WebMirrorSession(val rid: Long, val device: RemoteDevice) {

    /**
     * The text names the class WebMirrorToDeviceSession and labels rid as id.
     */
    override fun toString(): String = "WebMirrorToDeviceSession(id=$rid, device=$device)"
}

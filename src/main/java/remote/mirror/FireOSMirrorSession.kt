/*
 * Pairs a mirroring session id with the remote device it targets.
 */
package remote.mirror

import device.RemoteDevice

data class FireOSMirrorSession(
    val id: Long,
    val device: RemoteDevice
)

/*
 * Holds one mirroring session's id and device, plus the cast address and port that
 * GoogleMirrorManager fills in after a matching cast device is found.
 */
package cast.mirror

import device.RemoteDevice

class GoogleMirrorSession(
    val sessionId: Long,
    val device: RemoteDevice
) {
    /**
     * Remains "" and -1 when no cast device shares the device's IP.
     */
    var address = ""
    var port = -1

    /**
     * Equality and hash use only sessionId and device, so address and port changes never affect
     * map lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GoogleMirrorSession) {
            return false
        }

        if (sessionId != other.sessionId) {
            return false
        }
        if (device != other.device) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoogleMirrorSession(id=$sessionId, device=$device)"
    }
}

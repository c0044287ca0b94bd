/*
 * Pairs a session id with its RemoteDevice and gives it value equality, so two sessions are equal
 * when both the id and the device are equal.
 */
package app.airplay

import device.RemoteDevice

class AirPlaySession(val sessionId: Long, val device: RemoteDevice) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AirPlaySession) {
            val session = other
            if (sessionId != session.sessionId) return false
            if (device != session.device) return false
        } else {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the id hash with the device hash using multiplier 31, matching the two fields
        // compared in equals.
        var result: Int = java.lang.Long.valueOf(sessionId).hashCode()
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "AirplayMirrorSession(id=$sessionId, device=$device)"
    }
}

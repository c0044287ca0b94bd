/*
 * Holds the state kept for one cast target: its id, media route, device entry and a Cast framework
 * session attached later.
 */
package app.cast

import androidx.mediarouter.media.MediaRouter
import app.connect.DeviceEntry
import com.google.android.gms.cast.framework.CastSession

data class CastChromecastSession(val sessionId: String, var routeInfo: MediaRouter.RouteInfo?, val rawDevice: DeviceEntry) {
    @JvmField
    var castSession: CastSession? = null

    /**
     * Written by hand because castSession is declared in the body, which a data class's generated
     * equality skips; since castSession and routeInfo are mutable, equality and hash change
     * whenever either is reassigned.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastChromecastSession) return false
        if (sessionId != other.sessionId) return false
        if (castSession != other.castSession) return false
        if (routeInfo != other.routeInfo) return false
        if (rawDevice != other.rawDevice) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + (castSession?.hashCode() ?: 0)
        result = 31 * result + (routeInfo?.hashCode() ?: 0)
        result = 31 * result + rawDevice.hashCode()
        return result
    }

    override fun toString(): String {
        return "CastChromecastSession(sessionId=" + sessionId + ", castSession=" + castSession + ", routeInfo=" + routeInfo +
            ", rawDevice=" + rawDevice + ")"
    }
}

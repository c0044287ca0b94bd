/*
 * Pairs the launch session and media control returned by a media launch, with value equality over
 * both nullable fields.
 */
package app.cast.session

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.sessions.LaunchSession

class ConnectSdkLaunchSession(
    val launchSession: LaunchSession?,
    @JvmField val mediaControl: MediaControl?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectSdkLaunchSession) {
            return false
        }
        return mediaControl == other.mediaControl && launchSession == other.launchSession
    }

    /**
     * Multiplies the control's hash by 31 and adds the session's hash, counting null as 0, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int =
        (mediaControl?.hashCode() ?: 0) * 31 + (launchSession?.hashCode() ?: 0)

    override fun toString(): String =
        "ConnectSdkLaunchSession(mediaControl=$mediaControl, launchSession=$launchSession)"
}

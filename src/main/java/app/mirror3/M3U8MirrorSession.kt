/*
 * Holds one M3U8 mirroring session: its id, target device, and the media control and play-state
 * subscription attached after launch.
 */
package app.mirror3

import device.RemoteDevice
import com.connectsdk.service.capability.MediaControl

data class M3U8MirrorSession(val id: Long, val device: RemoteDevice) {
    internal var mediaControl: MediaControl? = null
    internal var playStateListener: MirrorPlayStateListener? = null
}

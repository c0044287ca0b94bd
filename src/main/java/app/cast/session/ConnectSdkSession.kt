/*
 * Holds one connected device session together with the mutable launch info, play-state listener
 * and position tracker that the launch and play-state listeners replace as media changes.
 */
package app.cast.session

import brand.DeviceBrand
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl

/**
 * As a data class, only constructor fields take part in equals and copy, so sessionInfo and
 * positionTracker are ignored by both.
 */
data class ConnectSdkSession(
    val id: String,
    val rawDevice: ConnectableDevice,
    val brand: DeviceBrand,
    val mediaPlayer: MediaPlayer,
    val volumeControl: VolumeControl?,
    var playStateListener: CastPlayStateListener? = null
) {
    @JvmField
    var sessionInfo: ConnectSdkLaunchSession? = null

    var positionTracker: ProgressFetcher? = null

    fun clearPositionTracker() {
        positionTracker = null
    }
}

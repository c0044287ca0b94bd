/*
 * Holds a session's id, device and last reported player state; equality ignores that state.
 */
package app.firetv

import app.firetv2.FireTvDeviceInfo
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus.MediaState

data class FireTvSession(
    val id: String,
    val rawDevice: FireTvDeviceInfo,
) {
    var playbackState: MediaState = MediaState.NoSource
}

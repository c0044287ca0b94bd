package media.cast

import remote.common.media.MediaItem

/**
 * The playback of one cast target: the backend session it wraps, the item loaded on it, its state
 * and last known position. running marks a transcode still in progress for the item.
 */
class MediaSession2<S>(val session: S) {
    var mediaItem: MediaItem? = null
    var state: PlaybackState = PlaybackState.IDLE
    var position: Long = 0L
    var duration: Long = 0L
    var volume: Double = 0.0
    var running: PlaySession.Running<*>? = null

    fun updateState(state: PlaybackState) {
        this.state = state
    }

    fun updatePosition(position: Long) {
        this.position = position
    }

    fun updateDuration(duration: Long) {
        this.duration = duration
    }

    fun updateVolume(volume: Double) {
        this.volume = volume
    }

    enum class PlaybackState { IDLE, LOADING, PREPARING, BUFFERING, TRANSCODING, PLAYING, PAUSE }
}

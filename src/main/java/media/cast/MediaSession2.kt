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

    /**
     * The screens branch on these ordinals: 0 idle (replay), 1 transcoding (progress), 2 and 3
     * loading (spinner), 4 playing and 5 paused.
     */
    enum class PlaybackState { IDLE, TRANSCODING, LOADING, BUFFERING, PLAYING, PAUSE, PREPARING }
}

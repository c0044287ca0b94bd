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
    var running: PlaySession.Running<*>? = null

    enum class PlaybackState { IDLE, LOADING, PREPARING, BUFFERING, TRANSCODING, PLAYING, PAUSE }
}

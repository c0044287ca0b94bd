package media.cast

import remote.common.media.MediaItem

/**
 * A cast backend as the shared player drives it, in the order its implementers declare it: each
 * call names the session it is for.
 */
interface CastStateListener<T> {
    fun onSessionStart(session: T)
    fun onSessionEnd(session: T)
    fun onPause(session: T)
    fun onItemChanged(session: T, mediaItem: MediaItem)
    fun onBuffering(session: T)
    fun onIdle(session: T)
    fun onError(session: T)
    /** Moves playback of the session to position. */
    fun onProgress(position: Long, session: T)
}

package media.cast

import remote.common.media.MediaItem

interface CastStateListener<T> {
    fun onIdle(session: T)
    fun onPause(session: T)
    fun onError(session: T)
    fun onLoad(session: T, mediaItem: MediaItem)
    fun onStop(session: T)
    fun onFinish(session: T)
    fun onSessionStart(session: T)
    /**
     * The only callback that is not tied to a session.
     */
    fun onProgress(position: Long, duration: Any?)
}

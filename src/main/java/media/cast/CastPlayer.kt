/*
 * Holds cast sessions keyed by source id, the selected id, queued items and listeners, and turns
 * user commands into castImpl calls. Each command first looks up the current session and stops
 * there when it is null. startPlay hands the work to PlaySessionAction, whose transcode reports
 * back through TranscodeCallback. Events are posted through handler, so castImpl and handler must
 * be assigned before any command runs.
 */
package media.cast

import android.os.Handler
import android.os.HandlerThread
import app.media.imagerule.ImageRuleFactory
import app.media.imagerule.PassthroughImageRule
import com.applovin.impl.o00ooo_2
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

class CastPlayer<T, S>() {

    /**
     * Matched by exact runtime class, so a subclass of ImageItem is not listed; unlisted items get
     * castImpl.onPause before transcoding.
     */
    val supportedTypes = arrayListOf<KClass<out MediaItem>>(ImageItem::class)
    var currentSourceId: String? = null
    val listeners = CopyOnWriteArrayList<PlayerListener<S>>()
    val mediaItems = CopyOnWriteArrayList<MediaItem>()
    val sessions = LinkedHashMap<String, MediaSession2<S>>()
    lateinit var castImpl: CastPlaybackListener
    /**
     * Set by startPlay; stopPlayback clears it only when passed true.
     */
    var userRequested = false
    val playerThread = HandlerThread("cast_player", 10)
    internal lateinit var mediaInfoFetcherImpl: PassthroughImageRule
    lateinit var handler: Handler
    internal lateinit var transcodeImpl: ImageRuleFactory

    /**
     * Pausing is sent as castImpl.onBuffering with the current source id.
     */
    fun pausePlayback() {
        val currentSession = getCurrentSession()
        if (currentSession != null) {
            // A non-null session means currentSourceId was non-null when getCurrentSession read
            // it.
            val id = currentSourceId!!
            castImpl.onBuffering(id)
        }
    }

    /**
     * Resuming is sent as castImpl.onIdle.
     */
    fun resumePlayback() {
        val currentSession = getCurrentSession()
        if (currentSession != null) {
            val id = currentSourceId!!
            castImpl.onIdle(id)
        }
    }

    /**
     * USER_STARTED is posted even with no current session, which returns false and ignores the
     * item; otherwise PlaySessionAction runs synchronously before true is returned.
     */
    fun startPlay(mediaItem: MediaItem): Boolean {
        userRequested = true
        dispatchEvent(CastEvent.CommandName.USER_STARTED, null)
        val action = PlaySessionAction(this, mediaItem)
        val currentSession = getCurrentSession()
        return if (currentSession != null) {
            val id = currentSourceId!!
            // The source id becomes the payload handed to castImpl.onItemChanged.
            action.invoke(currentSession, id)
            true
        } else {
            false
        }
    }

    /**
     * Acts only while the running handle reports running: it resets position and state and posts
     * TRANSCODE_CANCELLED, leaving running itself set.
     */
    fun cancelTranscode(session: MediaSession2<S>) {
        val running = session.running
        if (running != null && running.isRunning()) {
            session.position = 0L
            session.state = MediaSession2.PlaybackState.IDLE
            dispatchEvent(CastEvent.CommandName.TRANSCODE_CANCELLED, session)
        }
    }

    @Synchronized
    fun getCurrentSession(): MediaSession2<S>? {
        val id = currentSourceId
        // Null when no source is selected or sessions has no entry for it.
        return if (sessions.isNotEmpty() && id != null) {
            sessions[id]
        } else {
            null
        }
    }

    fun getCurrentMediaItem(): MediaItem? {
        return getCurrentSession()?.mediaItem
    }

    /** The same item, under the name the cast screens' click handlers use. */
    fun getCurrentItem(): MediaItem? = getCurrentMediaItem()

    /** The queued items, under the name the click handlers use. */
    val playlist
        get() = mediaItems

    /** The same item, for callers that read it as a property. */
    val currentMediaItem: MediaItem?
        @JvmName("currentMediaItemValue") get() = getCurrentMediaItem()

    /**
     * Posts rather than calls, so listeners see the event later, on handler's thread.
     */
    fun dispatchEvent(type: CastEvent.CommandName, session: MediaSession2<S>?) {
        handler.post(o00ooo_2(type, session, this, 3))
    }

    /** A session's mute was toggled (muted is its state before); sent as a volume event. */
    @Synchronized
    fun onMute(sessionId: String, muted: Boolean) {
        // An unknown sessionId posts the event with a null session.
        dispatchEvent(CastEvent.CommandName.PLAY_VOLUME, sessions[sessionId])
    }

    fun addListener(listener: PlayerListener<S>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlayerListener<S>) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun stopPlayback(e: Boolean) {
        // USER_STOPPED goes out first, even when there is no current session.
        dispatchEvent(CastEvent.CommandName.USER_STOPPED, null)
        if (e) {
            userRequested = false
        }
        val currentSession = getCurrentSession()
        if (currentSession != null) {
            val id = currentSourceId!!
            // Runs before running is cleared, since it reads running to detect an active
            // transcode.
            cancelTranscode(currentSession)
            currentSession.running = null
            castImpl.onSessionEnd(id)
        }
    }

    /**
     * Matches by mediaId; the first equal id wins and -1 means none.
     */
    fun indexOfItem(item: MediaItem): Int {
        var index = 0
        for (mediaItem in mediaItems) {
            if (mediaItem.mediaId == item.mediaId) {
                return index
            }
            index++
        }
        return -1
    }

    interface PlayerListener<S> {
        fun onStateChanged(sessionEvent: CastEvent<S>)
    }

    class PlayContext(
        val payload: Any?,
        val castPlayer: CastPlayer<Any?, Any?>,
        val session: MediaSession2<Any?>,
        val mediaItem: MediaItem
    ) {
        class TranscodeCallback(
            val payload: Any?,
            val castPlayer: CastPlayer<Any?, Any?>,
            val player: MediaSession2<Any?>,
            val mediaItem: MediaItem
        ) {
            /**
             * The session is reset to position 0 and IDLE whatever the outcome; only success hands
             * the item to castImpl with the non-null payload.
             */
            fun onTranscodeDone(success: Boolean, session: PlaySession.Running<*>) {
                val castPlayer = castPlayer
                val playSession = player
                playSession.position = 0L
                playSession.state = MediaSession2.PlaybackState.IDLE

                if (success) {
                    castPlayer.castImpl.onItemChanged(payload!!, mediaItem)
                    castPlayer.dispatchEvent(CastEvent.CommandName.TRANSCODE_SUCCESS, playSession)
                } else {
                    castPlayer.dispatchEvent(CastEvent.CommandName.TRANSCODE_FAILED, playSession)
                }
            }
        }
    }
}

/*
 * Routes cast device callbacks, keyed by a String session id, to a per-session CastStateListener,
 * and turns playback results into state changes on the MediaSession2 entries held by
 * playbackManager. onSessionStarted must run first for a session: it picks the device manager
 * callback by the session's type and registers a MediaSession2 under the key, and endSession
 * undoes both. Each on-play method locks the player, updates the session, then dispatches a
 * CastEvent. playEventListener receives those events and turns them into cast counters and
 * analytics events for local images and videos.
 */
package com.dalvevan.universal.remote.cast

import android.os.Build
import android.content.Intent
import app.actions.CastHelper
import bundles.BundleFactory
import app.cast.CastChromecastSession
import app.cast.ChromecastManager
import app.cast.session.CastSessionManager
import app.cast.session.ConnectSdkSession
import app.cast.setup.SessionRegistry
import app.cast.setup.UniversalSession
import app.consent.TroasCache
import app.eventlog.EventLogger
import app.firetv.FireTvManager
import app.firetv.FireTvSession
import pairs.KeyValuePair
import app.platform.ViewBase64Compat
import app.util6.MainThreadRunner
import com.applovin.impl.o000OOo_2
import com.dalvevan.universal.remote.UniversalApplication
import media.cast.CastEvent
import media.cast.CastPlayer
import media.cast.CastStateListener
import media.cast.MediaSession2
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.market.analytics.AnalyticsManager
import stream.server.StreamHost

/**
 * Implements CastStateListener<Any>, but every method casts the incoming sessionId to String, so
 * an id of any other type throws ClassCastException.
 */
object CastPlaybackListener : CastStateListener<Any> {

    /**
     * While this is null, each on-play method returns early and nothing is dispatched;
     * onSessionStarted still registers the callback before returning.
     */
    var playbackManager: CastPlayer<String, UniversalSession>? = null

    @JvmField
    var castListener: StreamHost? = null

    var castActive: Boolean = false

    // Keyed by session id
    val sessionCallbacks: HashMap<String, CastStateListener<String>> = HashMap()

    /**
     * Reports each local item's cast outcome once, recording successes in a counter and sending
     * the file format, and on failure the codecs, to analytics.
     */
    val playEventListener: CastPlayer.PlayerListener<UniversalSession> =
        object : CastPlayer.PlayerListener<UniversalSession> {
            // Compared with != (equals), so repeated PLAY_STARTED or failure events for the same
            // item are ignored until USER_STARTED clears it.
            var lastLocalMediaItem: LocalMediaItem? = null

            override fun onStateChanged(info: CastEvent<UniversalSession>) {
                val castSession = info.session
                // Null when the event carries no session; the LocalMediaItem check below then
                // fails and nothing is logged.
                val mediaItem = castSession?.mediaItem

                val cmd = info.command
                if (cmd == CastEvent.CommandName.USER_STARTED) {
                    lastLocalMediaItem = null
                }

                if (cmd == CastEvent.CommandName.PLAY_ERROR ||
                    cmd == CastEvent.CommandName.TRANSCODE_FAILED
                ) {
                    // Both failure commands are also posted to the main thread as an o000OOo_2
                    // built from the event, independent of the logging below.
                    MainThreadRunner.runOnMainThread(o000OOo_2(info, 4))
                }

                // Only start and failure outcomes are logged; other commands stop after the
                // USER_STARTED reset above.
                if (cmd == CastEvent.CommandName.PLAY_STARTED ||
                    cmd == CastEvent.CommandName.PLAY_ERROR ||
                    cmd == CastEvent.CommandName.TRANSCODE_FAILED
                ) {
                    if (mediaItem is LocalMediaItem) {
                        val localMediaItem = mediaItem
                        if (lastLocalMediaItem != localMediaItem) {
                            lastLocalMediaItem = localMediaItem

                            // Only TRANSCODE_FAILED calls CastHelper.logCastStart with false;
                            // PLAY_ERROR skips it.
                            if (cmd == CastEvent.CommandName.TRANSCODE_FAILED) {
                                CastHelper.logCastStart(localMediaItem, false)
                            }

                            val isCastSuccess = cmd == CastEvent.CommandName.PLAY_STARTED
                            if (isCastSuccess) {
                                // Reads SP_CAST_NUMBER with 0 as the default and writes back one
                                // more, e.g. a stored 4 becomes 5; CastHelper.successCount is
                                // bumped alongside it in memory.
                                val castNumber =
                                    TroasCache.spUtils.prefs.getInt(
                                        "SP_CAST_NUMBER",
                                        0
                                    ) + 1
                                TroasCache.spUtils.putInt(castNumber, "SP_CAST_NUMBER")
                                CastHelper.successCount++
                            }

                            if (localMediaItem is ImageItem) {
                                val imageLocalMediaItem = localMediaItem
                                val key =
                                    if (isCastSuccess) "cast_photo_format" else "failed_photo_format"
                                val path: String? = imageLocalMediaItem.localPath
                                var value = ""
                                if (path != null) {
                                    // Takes the text after the last dot, e.g. /a/b.photo.jpg gives
                                    // jpg; with no dot, lastIndexOf returns -1 and the whole path
                                    // is kept.
                                    value = path.substring(path.lastIndexOf(".") + 1)
                                }
                                val params = BundleFactory.create(KeyValuePair(key, value))
                                AnalyticsManager.logEvent("cast_photo_switch", params)
                                EventLogger.logEvent(params, "cast_photo_switch")
                            } else if (localMediaItem is VideoItem) {
                                val videoLocalMediaItem = localMediaItem
                                // Integer division drops the remainder, e.g. 93500 gives 93.
                                val duration = videoLocalMediaItem.duration / 1000
                                val params = BundleFactory.create(
                                    KeyValuePair("cast_video_duration", duration),
                                    KeyValuePair(
                                        if (isCastSuccess) "cast_video_format" else "failed_video_format",
                                        videoLocalMediaItem.localPath.let { v4Path ->
                                            v4Path.substring(v4Path.lastIndexOf(".") + 1)
                                        } ?: ""
                                    )
                                )
                                // Codec details are attached only to failure events.
                                if (!isCastSuccess) {
                                    params.putString(
                                        "failed_video_codec",
                                        videoLocalMediaItem.videoCodec
                                    )
                                    params.putString(
                                        "failed_audio_codec",
                                        videoLocalMediaItem.audioCodec
                                    )
                                }
                                // The same bundle goes to both AnalyticsManager and EventLogger,
                                // which take the name and bundle in opposite argument order.
                                AnalyticsManager.logEvent("cast_video_switch", params)
                                EventLogger.logEvent(params, "cast_video_switch")
                            }
                        }
                    }
                }
            }
        }

    /**
     * Starts CastFGService unless CastFGServiceState reports it running. On Android O and later it
     * goes through ViewBase64Compat.startUniversalForegroundService, otherwise startService. Any
     * exception is caught and dropped, so the caller gets no failure signal.
     */
    @JvmStatic
    fun startCastService() {
        val service = CastFGService.CastFGServiceState.isServiceRunning()
        if (!service) {
            try {
                val context = UniversalApplication.InstanceAccessor.getInstance()
                val intent = Intent(
                    UniversalApplication.InstanceAccessor.getInstance(),
                    CastFGService::class.java
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ViewBase64Compat.startUniversalForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Rewinds to 0 and marks LOADING. For an unknown id the updates are skipped, but PLAY_LOADING
     * is still dispatched with a null session.
     */
    fun onPlayLoading(sessionId: Any, item: MediaItem?) {
        val id = sessionId as String
        val player = playbackManager ?: return
        // Every session change and dispatch locks the player object, so they run one at a time
        // with onSessionStarted and endSession, which lock the same object.
        synchronized(player) {
            val session = player.sessions[id]
            session?.updateState(MediaSession2.PlaybackState.LOADING)
            session?.updatePosition(0L)
            player.dispatchEvent(CastEvent.CommandName.PLAY_LOADING, session)
        }
    }

    /**
     * The session-level callbacks only forward to the listener registered for that id in
     * onSessionStarted; ids without one are ignored.
     */
    override fun onSessionStart(sessionId: Any) {
        val cb = sessionCallbacks.get(sessionId as String)
        cb?.onSessionStart(sessionId)
    }

    override fun onSessionEnd(sessionId: Any) {
        val cb = sessionCallbacks.get(sessionId as String)
        cb?.onSessionEnd(sessionId)
    }

    override fun onPause(sessionId: Any) {
        val cb = sessionCallbacks[sessionId as String]
        cb?.onPause(sessionId)
    }

    override fun onItemChanged(sessionId: Any, mediaItem: MediaItem) {
        val cb = sessionCallbacks[sessionId as String]
        cb?.onItemChanged(sessionId, mediaItem)
    }

    override fun onBuffering(sessionId: Any) {
        val cb = sessionCallbacks[sessionId as String]
        cb?.onBuffering(sessionId)
    }

    override fun onIdle(sessionId: Any) {
        val cb = sessionCallbacks[sessionId as String]
        cb?.onIdle(sessionId)
    }

    override fun onError(sessionId: Any) {
        val cb = sessionCallbacks[sessionId as String]
        cb?.onError(sessionId)
    }

    override fun onProgress(progress: Long, sessionId: Any) {
        val cb = sessionCallbacks[sessionId as String]
        cb?.onProgress(progress, sessionId)
    }

    /**
     * A failed pause changes no state and dispatches nothing.
     */
    fun onPlayPaused(sessionId: Any, success: Boolean) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            if (success) {
                val session = player.sessions[id]
                session?.updateState(MediaSession2.PlaybackState.PAUSE)
                player.dispatchEvent(CastEvent.CommandName.PLAY_PAUSED, session)
            }
        }
    }

    /**
     * As with pause, a failed resume leaves the session untouched and sends no event.
     */
    fun onPlayResumed(sessionId: Any, success: Boolean) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            if (success) {
                val session = player.sessions[id]
                session?.updateState(MediaSession2.PlaybackState.PLAYING)
                player.dispatchEvent(CastEvent.CommandName.PLAY_RESUMED, session)
            }
        }
    }

    /**
     * Success only dispatches PLAY_STARTED without touching state. Failure rewinds to 0, sets IDLE
     * and dispatches PLAY_ERROR, which playEventListener logs as a failed format.
     */
    fun onPlayStarted(sessionId: Any, item: MediaItem?, success: Boolean) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            val session = player.sessions[id]
            if (success) {
                player.dispatchEvent(CastEvent.CommandName.PLAY_STARTED, session)
            } else {
                session?.updatePosition(0L)
                session?.updateState(MediaSession2.PlaybackState.IDLE)
                player.dispatchEvent(CastEvent.CommandName.PLAY_ERROR, session)
            }
        }
    }

    /**
     * The session goes IDLE at position 0 either way; success then dispatches PLAY_STOPPED and
     * failure PLAY_ERROR.
     */
    fun onPlayStopped(sessionId: Any, success: Boolean) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            val session = player.sessions[id]
            session?.updateState(MediaSession2.PlaybackState.IDLE)
            session?.updatePosition(0L)
            if (success) {
                player.dispatchEvent(CastEvent.CommandName.PLAY_STOPPED, session)
            } else {
                player.dispatchEvent(CastEvent.CommandName.PLAY_ERROR, session)
            }
        }
    }

    /**
     * Copies the reported state as-is and always dispatches PLAY_STATUS, even for an unknown id.
     */
    fun onPlayStatusUpdate(sessionId: Any, status: MediaSession2.PlaybackState) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            val session = player.sessions[id]
            session?.updateState(status)
            player.dispatchEvent(CastEvent.CommandName.PLAY_STATUS, session)
        }
    }

    /**
     * Writes position and duration before dispatching, so PLAY_PROGRESS listeners see both values
     * updated.
     */
    fun onPlayProgress(sessionId: Any, progress: Long, duration: Long) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            val session = player.sessions[id]
            session?.updatePosition(progress)
            session?.updateDuration(duration)
            player.dispatchEvent(CastEvent.CommandName.PLAY_PROGRESS, session)
        }
    }

    /**
     * Only a successful seek moves the position and dispatches PLAY_SEEK.
     */
    fun onSeek(sessionId: Any, progress: Long, success: Boolean) {
        val id = sessionId as String
        val player = playbackManager ?: return
        synchronized(player) {
            if (success) {
                val session = player.sessions[id]
                session?.updatePosition(progress)
                player.dispatchEvent(CastEvent.CommandName.PLAY_SEEK, session)
            }
        }
    }

    /**
     * Registers a callback only the first time a listenerKey is seen, chosen by sourceId's type:
     * FireTvSession maps to FireTvManager, ConnectSdkSession to CastSessionManager and
     * CastChromecastSession to ChromecastManager. Any other type registers nothing, so its
     * callbacks are ignored.
     */
    fun onSessionStarted(sourceId: Any, listenerKey: String) {
        if (!sessionCallbacks.containsKey(listenerKey)) {
            when (sourceId) {
                is FireTvSession -> {
                    sessionCallbacks[listenerKey] = FireTvManager
                }
                is ConnectSdkSession -> {
                    sessionCallbacks[listenerKey] = CastSessionManager
                }
                is CastChromecastSession -> {
                    sessionCallbacks[listenerKey] = ChromecastManager
                }
            }
        }

        val player = playbackManager ?: return
        val s = UniversalSession(listenerKey, sourceId)
        synchronized(player) {
            // An existing MediaSession2 for the key is kept, preserving its state and position.
            if (!player.sessions.containsKey(listenerKey)) {
                player.sessions[listenerKey] = MediaSession2(s)
            }
            // Set even when the session already existed, so starting a known key again makes it
            // current.
            player.currentSourceId = listenerKey
        }
    }

    /**
     * Tears down in order: SessionRegistry playback first, then playbackManager and its session
     * entry, and finally the callback, after which forwarded events for this id are ignored.
     */
    fun endSession(sessionId: Any) {
        val ss = sessionId as String

        val registryPlayer = SessionRegistry.sessions
        val mediaItem = registryPlayer.getCurrentMediaItem()
        if (mediaItem != null) {
            registryPlayer.stopPlayback(true)
            // The cast end is logged only when SessionRegistry had a current item.
            CastHelper.logCastEnd(mediaItem)
        }

        val player = playbackManager
        if (player != null) {
            synchronized(player) {
                player.stopPlayback(false)
                if (player.sessions.containsKey(ss)) {
                    player.sessions.remove(ss)
                }
                // Cleared only on a match, so ending a non-current session leaves the current id
                // in place.
                if (player.currentSourceId == ss) {
                    player.currentSourceId = null
                }
            }
        }
        sessionCallbacks.remove(ss)
    }
}

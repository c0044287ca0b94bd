/*
 * Tracks Fire TV cast sessions and relays playback between the Fire TV player and castController.
 * deviceListener reacts to connection changes by creating or ending a FireTvSession, indexing it
 * in two maps, and attaching the shared statusListener to the device's player.
 * PlayerStatusListener turns player status into MediaSession2 playback states and progress for
 * castController. The CastStateListener callbacks look a session up by id and call stop, pause,
 * play or seek on its player, or send key events to the first connected Amazon device.
 * onItemChanged registers a local file with StreamRegistry and posts its URL to the main thread.
 */
package app.firetv

import android.view.KeyEvent
import app.bridge.ModeCallback
import app.bridge.TypeDispatcher
import app.cast.setup.SessionRegistry
import app.device.task.UniversalDeviceControl
import app.fling.MultiHandler
import app.firetv2.FireTvDeviceInfo
import app.media.SeekCallback
import app.util6.MainThreadRunner
import brand.DeviceBrand
import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus.MediaState
import com.applovin.impl.Oooo0O0_2
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.DeviceEvent
import device.RemoteDevice
import media.cast.CastStateListener
import media.cast.MediaSession2
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import stream.server.StreamHost
import stream.server.StreamRegistry

object FireTvManager : CastStateListener<String> {

    /**
     * Keyed by RemoteDevice.id. endSession does not touch this map, so deviceListener removes or
     * overwrites entries itself.
     */
    val sessionsByDeviceId = HashMap<String, FireTvSession>()
    /**
     * Keyed by the session id string. The CastStateListener callbacks find sessions only through
     * this map, and endSession removes entries from it.
     */
    val sessionsBySessionId = HashMap<String, FireTvSession>()
    var castController: CastPlaybackListener? = null
    var mediaUrlResolver: StreamHost? = null
    /**
     * Brands the device listener acts on; while it is empty no device matches, so connections
     * create no session.
     */
    val supportedDevices = ArrayList<DeviceBrand>()

    var serverBusyCount = 0

    /**
     * One instance shared by every player. Its session field is overwritten on each connection, so
     * status from any player is attributed to the most recently connected session.
     */
    val statusListener = PlayerStatusListener()

    val deviceListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            when (event.type) {
                DeviceEvent2.DeviceEventType.DEVICE_STATUS -> {
                    when (event.value) {
                        ConnectionState.CONNECTED -> {
                            // When several supported devices are connected, the last one in
                            // getAllDevices wins because foundDevice is overwritten on each match.
                            var foundDevice: RemoteDevice? = null
                            val devices = UniversalDeviceControl.getAllDevices()
                            for (device in devices) {
                                if (supportedDevices.contains(device.brand)) {
                                    if (device.status == ConnectionState.CONNECTED) {
                                        foundDevice = device
                                    }
                                }
                            }
                            if (foundDevice != null) {
                                val firetv = foundDevice.device
                                // A device whose device object is not FireTvDeviceInfo gets no
                                // session.
                                if (firetv is FireTvDeviceInfo) {
                                    // The session id is the current time in milliseconds as a
                                    // decimal string.
                                    val sessionId = System.currentTimeMillis().toString()
                                    // A reconnecting device first ends its old session, which
                                    // detaches the listener and drops it from sessionsBySessionId;
                                    // the device-map entry is overwritten just below.
                                    sessionsByDeviceId[foundDevice.id]?.let { endSession(it) }
                                    val session = FireTvSession(sessionId, firetv)
                                    sessionsByDeviceId[foundDevice.id] = session
                                    sessionsBySessionId[sessionId] = session
                                    val player = firetv.identity.player
                                    // Set before the listener is attached, because onStatusChange
                                    // ignores updates while session is null.
                                    statusListener.session = session
                                    player?.addStatusListener(statusListener)
                                    castController?.onSessionStart(sessionId)
                                }
                            }
                        }
                        ConnectionState.DISCONNECTED -> {
                            val lastDevice = event.payload
                            val device = if (lastDevice is RemoteDevice && supportedDevices.contains(lastDevice.brand)) lastDevice else null
                            val disconnectedDevices = ArrayList<RemoteDevice>()
                            val disconnectedSessions = arrayListOf<FireTvSession>()
                            // Three fallbacks, in order: end every session whose supported device
                            // is now reported disconnected; otherwise end the session of the
                            // payload device if its brand is supported; otherwise end the
                            // registry's current session if it is a FireTvSession.
                            sessionsByDeviceId.let { sessions ->
                                for (d in UniversalDeviceControl.getAllDevices()) {
                                    if (supportedDevices.contains(d.brand)) {
                                        if (d.status == ConnectionState.DISCONNECTED) {
                                            sessions[d.id]?.let { session ->
                                                disconnectedSessions.add(session)
                                                disconnectedDevices.add(d)
                                            }
                                        }
                                    }
                                }
                                if (disconnectedSessions.isNotEmpty()) {
                                    for (session in disconnectedSessions) {
                                        endSession(session)
                                    }
                                    disconnectedSessions.clear()
                                } else if (device != null) {
                                    sessions[device.id]?.let {
                                        endSession(it)
                                        disconnectedDevices.add(device)
                                    }
                                } else {
                                    // On this path the map key is the device's identity.deviceId
                                    // rather than RemoteDevice.id, and it is removed here because
                                    // disconnectedDevices stays empty.
                                    val lastSession = SessionRegistry.sessions.getCurrentSession()?.session?.rawSession
                                    (lastSession as? FireTvSession)?.let { endingSession ->
                                        val deviceId = endingSession.rawDevice.identity.deviceId
                                        sessions.remove(deviceId)
                                        endSession(endingSession)
                                    }
                                }
                            }

                            // Clears device-map entries for the first two fallbacks, after their
                            // sessions have been ended.
                            for (disconnectedDevice in disconnectedDevices) {
                                sessionsByDeviceId.remove(disconnectedDevice.id)
                            }
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Detaches the shared listener, notifies castController, and drops the session from
     * sessionsBySessionId only; the caller handles sessionsByDeviceId.
     */
    fun endSession(session: FireTvSession) {
        val player = session.rawDevice.identity.player
        player?.removeStatusListener(statusListener)
        castController?.onSessionEnd(session.id)
        sessionsBySessionId.remove(session.id)
    }

    fun findAmazonDevice(): RemoteDevice? {
        // only the first connected device is considered
        val connected = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
        if (connected.isNotEmpty()) {
            val d = connected[0]
            // Returns null when the first connected device has another brand, even if an Amazon
            // device comes after it.
            if (d.brand == DeviceBrand.AMAZON) {
                return d
            }
        }
        return null
    }

    class PlayerStatusListener : CustomMediaPlayer.StatusListener {
        var session: FireTvSession? = null
        @JvmField
        var startingTimer: StartingTimer? = null
        /**
         * Cleared by StartingTimer.onFinish three seconds after that timer starts.
         */
        var isStarting = false
        var isPlaying = false

        override fun onStatusChange(status: MediaPlayerStatus?, position: Long) {
            val session = session ?: return
            if (status == null) {
                return
            }
            // Stored first, since the mapping below reads the state back from the session.
            session.playbackState = status.state
            // While isStarting is true, a position past 2000 counts as buffering. For example,
            // position 2500 yields BUFFERING and a reported position of 0.
            val preparing = status.state == MediaState.PreparingMedia ||
                    (isStarting && position > 2_000)
            val newState = if (preparing) {
                MediaSession2.PlaybackState.BUFFERING
            } else {
                // Finished and any state not listed here map to IDLE.
                when (session.playbackState) {
                    MediaState.NoSource -> MediaSession2.PlaybackState.IDLE
                    MediaState.ReadyToPlay -> MediaSession2.PlaybackState.PLAYING
                    MediaState.Playing -> MediaSession2.PlaybackState.PLAYING
                    MediaState.Paused -> MediaSession2.PlaybackState.PAUSE
                    MediaState.PreparingMedia -> MediaSession2.PlaybackState.BUFFERING
                    MediaState.Seeking -> MediaSession2.PlaybackState.BUFFERING
                    else -> MediaSession2.PlaybackState.IDLE
                }
            }
            val resPos = if (preparing) {
                0L
            } else {
                position
            }
            // Progress and state go out only between a PreparingMedia update and a Finished one,
            // and the duration is always sent as -1. This check runs before isPlaying changes, so
            // a Finished update is still reported, as IDLE, before onPlayStopped.
            if (isPlaying) {
                castController?.onPlayProgress(session.id, resPos, -1L)
                castController?.onPlayStatusUpdate(session.id, newState)
            }
            if (status.state == MediaState.Finished) {
                castController?.onPlayStopped(session.id, true)
                isPlaying = false
            } else if (status.state == MediaState.PreparingMedia) {
                isPlaying = true
            }
        }
    }

    fun logRemoteServiceError(action: String, e: Exception) {
        val cause = e.cause
        if (cause?.cause?.message?.contains("Cannot read. Remote side has closed") == true ||
            e.cause?.cause?.message?.contains("Remote service internal error") == true
        ) {
            // the remote service failed and has to be restarted
        }
    }

    /**
     * Counts failures whose cause's cause has a message containing the busy text. The count wraps
     * to zero on reaching 3, so after each call it is between 0 and 2.
     */
    fun handleServerBusy(e: Exception) {
        val cause = e.cause
        if (cause != null) {
            val msg = cause.cause?.message
            if (msg != null) {
                if (msg.contains("Server busy. Doesn't accept new connections")) {
                    serverBusyCount++
                }
            }
        }
        if (serverBusyCount >= 3) {
            serverBusyCount = 0
        }
    }

    /**
     * Sends a volume-down key event to the first connected device if it is Amazon; sessionId is
     * not used.
     */
    override fun onSessionStart(sessionId: String) {
        var device: RemoteDevice? = findAmazonDevice()
        device?.also {
            UniversalDeviceControl.sendRemoteAction(it, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_VOLUME_DOWN)
        }
    }

    /**
     * Reports the stop as finished before the player is told to stop, then hands the stop future
     * to MultiHandler with the session. The session stays in both maps.
     */
    override fun onSessionEnd(sessionId: String) {
        castController?.onPlayStopped(sessionId, true)
        var session: FireTvSession? = sessionsBySessionId[sessionId]
        session?.also {
            val fut = it.rawDevice.identity.player?.stop()
            fut?.getAsync(MultiHandler(it))
        }
    }

    /**
     * Sends a mute key event to the first connected device if it is Amazon; sessionId is not used.
     */
    override fun onPause(sessionId: String) {
        var device: RemoteDevice? = findAmazonDevice()
        device?.also {
            UniversalDeviceControl.sendRemoteAction(it, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_VOLUME_MUTE)
        }
    }

    override fun onItemChanged(sessionId: String, item: MediaItem) {
        // Only local items are served. Other items are ignored, as is every item when the base URL
        // is missing or empty.
        if (item is LocalMediaItem) {
            val fileServer = item
            val baseUrl = mediaUrlResolver?.getBaseUrl(UniversalApplication.getInstance())
            if (!baseUrl.isNullOrEmpty()) {
                // flag selects the transcoded file over the original. The same path decides the
                // video MIME type and is what gets registered.
                val nPath = if (fileServer.flag) fileServer.transcodedPath else fileServer.localPath
                val mimeType =
                    if (fileServer is ImageItem) {
                        "image/jpeg"
                    } else if (fileServer is VideoItem) {
                        // Matched case-insensitively on the path being sent. Every video not ending in
                        // .webm is sent as video/mp4.
                        if (nPath.endsWith(".webm", true)) {
                            "video/webm"
                        } else {
                            "video/mp4"
                        }
                    } else {
                        // Other local items keep their own MIME type, while images are always sent
                        // as image/jpeg.
                        fileServer.localMimeType
                    }
                // The URL is the base URL, a slash, and the value register returns for the entry
                // and the encoded path. It is then posted to the main thread along with sessionId,
                // the item and 7.
                val url = baseUrl + "/" + StreamRegistry.register(
                    StreamRegistry.StreamEntry(
                        nPath,
                        StreamRegistry.ProfileType.OTHER,
                        mimeType
                    ), StreamRegistry.encode(nPath)
                )
                // hand the url over after a short delay
                MainThreadRunner.mainHandler.postDelayed(Oooo0O0_2(sessionId, url, item, 7), 200L)
            }
        }
    }

    /**
     * Pauses the session's player and passes the pause future to ModeCallback(20). An unknown
     * session id does nothing.
     */
    override fun onBuffering(sessionId: String) {
        var session: FireTvSession? = sessionsBySessionId[sessionId]
        session?.apply {
            val player = rawDevice?.identity?.player
            player?.apply {
                val fut = pause()
                fut?.apply {
                    getAsync(ModeCallback(20))
                }
            }
        }
    }

    /**
     * Starts playback on the session's player and passes the future to TypeDispatcher with type
     * 11. An unknown session id does nothing.
     */
    override fun onIdle(sessionId: String) {
        var session: FireTvSession? = sessionsBySessionId[sessionId]
        session?.apply {
            val player = rawDevice?.identity?.player
            player?.apply {
                val fut = play()
                fut?.apply {
                    getAsync(TypeDispatcher(type = 11))
                }
            }
        }
    }

    /**
     * Sends a volume-up key event to the first connected device if it is Amazon; sessionId is not
     * used.
     */
    override fun onError(sessionId: String) {
        var device: RemoteDevice? = findAmazonDevice()
        device?.also {
            UniversalDeviceControl.sendRemoteAction(it, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_VOLUME_UP)
        }
    }

    /**
     * Seeks the session's player to value as an absolute position, and SeekCallback receives the
     * session id and the target.
     */
    override fun onProgress(value: Long, sessionId: String) {
        var session: FireTvSession? = sessionsBySessionId[sessionId]
        session?.apply {
            val player = rawDevice?.identity?.player
            player?.apply {
                val fut = seek(CustomMediaPlayer.PlayerSeekMode.Absolute, value)
                fut?.apply {
                    getAsync(SeekCallback(sessionId, value))
                }
            }
        }
    }
}

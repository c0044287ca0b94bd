/*
 * Links device connection events to M3U8 mirror sessions and reports mirror progress to a
 * MirrorManager listener. A CONNECTED status for a device whose brand is in supportedTypes creates
 * a session, indexed both by its creation time and by its device id. A DISCONNECTED status ends
 * the matching sessions and drops their device-id entries. Status and error events from
 * M3U8MirrorManager are matched to sessions by IP and forwarded through notifyListener.
 * startManager must first run with a non-empty brand list, since it fills supportedTypes and
 * registers both listeners; queueFrame then starts mirroring for a session id.
 */
package app.mirror3

import android.content.Intent
import androidx.activity.OooOO0o_2
import androidx.fragment.app.FragmentActivity
import app.capture2.VideoRenderType
import app.connect.DeviceEntry
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import app.mirror.MirrorEvent
import app.mirror.MirrorParams
import app.mirror.MirrorStarter
import mirror.MirrorState
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorEventType
import app.mirror2.MirrorListener
import app.mirror2.MirrorManager
import app.mirror2.MirrorPrepareState
import app.mirror2.MirrorSupport
import app.mirror2.UniversalMirrorEvent
import app.util6.MainThreadRunner
import brand.DeviceBrand
import com.applovin.impl.OoooO0O_2
import com.applovin.impl.o0O0O00_2
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.facebook.appevents.OooO0oo_2
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice

object MirrorSessionManager : MirrorListener {

    /**
     * Cleared by endSession and by the READY and DISCONNECTED mirror states. While it is true,
     * getState reports MIRRORING whatever M3U8MirrorManager says.
     */
    var isMirroring = false
    /**
     * Brands that may get sessions. startManager fills it, and every connect and disconnect checks
     * it, so devices of other brands are ignored.
     */
    val supportedTypes = arrayListOf<DeviceBrand>()
    /**
     * Two indexes of the same sessions. One is keyed by device id and serves disconnect handling.
     * The other is keyed by creation time in milliseconds, which is also the session id passed to
     * listener, queueFrame and setPosition. endSession removes a session only from sessionsById.
     */
    val sessionsByDeviceId = hashMapOf<String, M3U8MirrorSession>()
    val sessionsById = hashMapOf<Long, M3U8MirrorSession>()

    /**
     * Receives startSession, endSession and dispatched events. While it is null they go nowhere,
     * and clearListener resets it to MirrorManager.
     */
    var listener: MirrorManager? = null

    val deviceEventListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            if (event.type == DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                    when (event.value) {
                        ConnectionState.CONNECTED -> {
                            // The device comes from UniversalDeviceControl, not from the event
                            // payload. If no device is connected, nothing happens.
                            val connectedDevice = UniversalDeviceControl.getConnectedDevice()
                            connectedDevice?.let {
                                // check brand supported
                                if (supportedTypes.contains(connectedDevice.brand)) {
                                    // The millisecond time becomes the session id, so a second
                                    // connect in the same millisecond would replace the first
                                    // entry in sessionsById.
                                    val curTime = System.currentTimeMillis()
                                    val currentSession = M3U8MirrorSession(
                                        curTime,
                                        connectedDevice
                                    )
                                    sessionsById[curTime] = currentSession
                                    sessionsByDeviceId[it.id] = currentSession

                                    // The listener learns of the session before any mirror is
                                    // started.
                                    listener?.startSession(curTime, currentSession)
                                    // True for four brands, SAMSUNG_LEGACY and LG_NetCAST among
                                    // them, and passed to MirrorStarter.
                                    val isSamsungTizen = connectedDevice.brand == DeviceBrand.SAMSUNG_TIZEN ||
                                            connectedDevice.brand == DeviceBrand.OTHER_TIZEN ||
                                            connectedDevice.brand == DeviceBrand.SAMSUNG_LEGACY ||
                                            connectedDevice.brand == DeviceBrand.LG_NetCAST
                                    // MirrorStarter is posted to the mirror handler only once a
                                    // base URL exists. With an empty currentUrl, connecting starts
                                    // no mirror.
                                    if (M3U8MirrorManager.currentUrl.isNotEmpty()) {
                                        M3U8MirrorManager.handler.post(MirrorStarter(isSamsungTizen))
                                    }
                                }
                            }
                        }
                        ConnectionState.DISCONNECTED -> {
                            val connectedDevices = arrayListOf<RemoteDevice>()
                            val disconnectedSessions = arrayListOf<M3U8MirrorSession>()
                            // Every device that DeviceManager lists as disconnected is checked,
                            // not only the one in the event. For example, if devices A and B both
                            // dropped and both have sessions, both sessions end in this one event.
                            DeviceManager.getDevices(ConnectionState.DISCONNECTED).forEach { device ->
                                if (supportedTypes.contains(device.brand)) {
                                    val prevSession = sessionsByDeviceId[device.id]
                                    if (prevSession != null) {
                                        disconnectedSessions.add(prevSession)
                                        connectedDevices.add(device)
                                    }
                                }
                            }
                            if (disconnectedSessions.isNotEmpty()) {
                                disconnectedSessions.forEach { session ->
                                    endSession(session)
                                }
                                disconnectedSessions.clear()
                            }
                            // no session among the disconnected devices: fall back to the event's device
                            else {
                                // Only a RemoteDevice in event.payload is used; anything else ends
                                // no session.
                                val device = event.payload
                                if (device is RemoteDevice) {
                                    val brand = device.brand
                                    if (supportedTypes.contains(brand)) {
                                        val prevSession = sessionsByDeviceId[device.id]
                                        if (prevSession != null) {
                                            endSession(prevSession)
                                            connectedDevices.add(device)
                                        }
                                    }
                                }
                            }

                            // Dropping the device-id entries keeps an already handled device from
                            // matching again on later DISCONNECTED events, so its session ends
                            // only once.
                            connectedDevices.forEach {
                                sessionsByDeviceId.remove(it.id)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Tears down a session's TV media control and notifies the listener. It clears isMirroring
     * even if other sessions remain. It removes the session only from sessionsById, so callers
     * must drop the sessionsByDeviceId entry themselves.
     */
    fun endSession(session: M3U8MirrorSession) {
        isMirroring = false
        // Unsubscribing and stopping go through the control before it is nulled. When mediaControl
        // is already null, both calls are skipped.
        session.mediaControl?.unsubscribePlayState(session.playStateListener)
        session.playStateListener = null
        session.mediaControl?.stop(null)
        session.mediaControl = null

        listener?.endSession(session.id)
        sessionsById.remove(session.id)
        // The handler task is posted only when a base URL is set.
        if (M3U8MirrorManager.currentUrl.isNotEmpty()) {
            M3U8MirrorManager.handler.post(OooO0oo_2(2))
        }
    }

    /**
     * Events with no IP in param are dropped. STATUS events act only when a session matches the
     * IP, while ERROR events are forwarded even when none does.
     */
    val mirrorStatusListener = M3U8MirrorManager.MirrorListener { event ->
        val ip = event.param // ip address
        if (ip != null) {
            when (event.eventType) {
                MirrorEventType.STATUS -> {
                    val state = event.subType
                    if (state is MirrorState) {
                        val session = findSessionByIp(ip)
                        if (session != null) {
                            // READY sends no listener event. When the session's device wraps a
                            // DeviceEntry, READY clears isMirroring and posts a task carrying a
                            // MirrorLaunchListener for the session to the main thread; otherwise
                            // READY does nothing.
                            if (state == MirrorState.READY) {
                                val entry = session.device.device
                                if (entry is DeviceEntry) {
                                    isMirroring = false
                                    MainThreadRunner.runOnMainThread(
                                        OoooO0O_2(
                                            12,
                                            entry,
                                            MirrorLaunchListener(session)
                                        )
                                    )
                                }
                            } else {
                                // Only DISCONNECTED tears down the TV media control, with the same
                                // steps as endSession, but the session stays in both maps.
                                if (state == MirrorState.DISCONNECTED) {
                                    isMirroring = false
                                    session.mediaControl?.unsubscribePlayState(session.playStateListener)
                                    session.playStateListener = null
                                    session.mediaControl?.stop(null)
                                    session.mediaControl = null
                                }
                                // CONNECTING and OPENING map to their MirrorConnectionState. Any
                                // other state that reaches here, DISCONNECTED included, is
                                // reported as DISCONNECTED.
                                notifyListener(
                                    UniversalMirrorEvent(
                                        MirrorEventType.STATUS,
                                        when (state) {
                                            MirrorState.CONNECTING -> MirrorConnectionState.CONNECTING
                                            MirrorState.OPENING -> MirrorConnectionState.OPENING
                                            else -> MirrorConnectionState.DISCONNECTED
                                        },
                                        session
                                    )
                                )
                            }
                        }
                    }
                }

                // The event's last value is the session when one matches the IP and the bare IP
                // string otherwise, so listeners must handle both types.
                MirrorEventType.ERROR -> {
                    val session = findSessionByIp(ip)
                    notifyListener(
                        UniversalMirrorEvent(
                            MirrorEventType.ERROR,
                            event.subType,
                            session ?: ip
                        )
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Scans sessionsById linearly and returns null when nothing matches. HashMap order is
     * unspecified, so if two sessions share an IP, either may be returned.
     */
    fun findSessionByIp(ip: String): M3U8MirrorSession? {
        sessionsById.entries.forEach { session ->
            if (ip == session.value.device.ipAddress) {
                return session.value
            }
        }
        return null
    }

    /**
     * While isMirroring is false, CONNECTING and OPENING pass through, and every other
     * M3U8MirrorManager state, READY included, reads as DISCONNECTED.
     */
    override fun getState(): MirrorConnectionState {
        if (!isMirroring) {
            return when (M3U8MirrorManager.getState()) {
                MirrorState.CONNECTING -> MirrorConnectionState.CONNECTING
                MirrorState.OPENING -> MirrorConnectionState.OPENING
                else -> MirrorConnectionState.DISCONNECTED
            }
        }
        return MirrorConnectionState.MIRRORING
    }

    override fun stop() {
        // The status task stops the mirror; the DISCONNECTED it reports stops the TV's media. No session is ended here.
        M3U8MirrorManager.postStatusUpdate()
    }

    /**
     * The position argument is used as a session id. An unknown id sends a PREPARE SUCCESS event
     * that carries a null session.
     */
    override fun setPosition(position: Long) {
        notifyListener(UniversalMirrorEvent(MirrorEventType.PREPARE, MirrorPrepareState.SUCCESS, sessionsById[position]))
    }

    fun startManager(
        applicationContext: UniversalApplication,
        supportedBrands: List<DeviceBrand>
    ) {
        // An empty brand list changes nothing: supportedTypes keeps its old contents and no
        // listeners are added. Otherwise supportedTypes is replaced, not merged.
        if (supportedBrands.isEmpty()) {
        } else {
            supportedTypes.clear()
            supportedTypes.addAll(supportedBrands)
            UniversalDeviceControl.addListener(deviceEventListener)
            // The contains check stops a repeated call from registering mirrorStatusListener
            // twice; the device listener above gets no such check.
            if (!M3U8MirrorManager.listeners.contains(mirrorStatusListener)) {
                M3U8MirrorManager.listeners.add(mirrorStatusListener)
            }
            M3U8MirrorManager.handlerThread.start()
            M3U8MirrorManager.port = 8088
            M3U8MirrorManager.handler.post(OooOO0o_2(applicationContext, 15))
        }
    }

    /**
     * Resets listener to the MirrorManager object rather than to null, so notifications keep being
     * delivered.
     */
    fun clearListener() {
        this.listener = MirrorManager
    }

    /**
     * Synchronized on this object, so events from different threads reach the listener one at a
     * time.
     */
    @Synchronized fun notifyListener(event: UniversalMirrorEvent) {
        listener?.dispatchEvent(event)
    }

    /**
     * Returns true once the start task is posted, not once mirroring has begun. It returns false
     * for an unknown session id, an empty currentUrl, or a mirror that is not DISCONNECTED. The
     * last two cases also dispatch an ERROR event tagged with the device IP.
     */
    override fun queueFrame(fragment: FragmentActivity, sessionId: Long): Boolean {
        val session = sessionsById[sessionId]
        if (session == null) {
            return false
        }

        val connectedDevice = session.device
        val videoConfig = MirrorSupport.getConfig()
        val textureType = VideoRenderType.Default

            val audio = MirrorSupport.isAudioEnabled()
            val mirrorParams = MirrorParams(
                videoWidth = videoConfig.width,
                videoHeight = videoConfig.height,
                videoBitrate = videoConfig.bitrate,
                enableAudio = audio,
                notificationTitle = UniversalApplication.getInstance().getString(R.string.string_tv_remote_is_mirroring),
                notificationContent = UniversalApplication.getInstance().getString(R.string.string_click_to_open),
                notificationClickTargets = arrayListOf(
                    Intent(fragment?.applicationContext, MirrorActivity::class.java).apply {
                        putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY", "value")
                    }
                ),
            )
            // Roku gets a buffer duration of 500 and a playback rate of 2.0. Every other brand
            // gets 40 and 1.0.
            mirrorParams.bufferDuration = if (DeviceBrand.ROKU == connectedDevice.brand) 500 else 40
            mirrorParams.playbackRate = if (DeviceBrand.ROKU == connectedDevice.brand) 2.0 else 1.0
            val ip = connectedDevice.ipAddress

        if (M3U8MirrorManager.currentUrl.isEmpty()) {
            M3U8MirrorManager.dispatchEvent(MirrorEvent(MirrorEventType.ERROR, "ERROR_TYPE_BASE_PATH_EMPTY", ip))
            return false
        }
        val mirrorState = M3U8MirrorManager.getState()
        // Starting is allowed only from DISCONNECTED; in any other state the running mirror is
        // stopped and the call fails.
        if (mirrorState == MirrorState.DISCONNECTED) {
            M3U8MirrorManager.handler.post(o0O0O00_2(3, mirrorParams, fragment, ip))
        } else {
            M3U8MirrorManager.postStatusUpdate()
            M3U8MirrorManager.dispatchEvent(MirrorEvent(MirrorEventType.ERROR, "ERROR_TYPE_START_STATUS_ERROR", ip))
            return false
        }
        return true
    }
}

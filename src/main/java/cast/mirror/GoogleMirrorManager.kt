/*
 * Maintains Google Cast mirroring sessions for connected remote devices and passes cast sender
 * status and errors to a registered MirrorManager callback. After init, a device listener creates
 * a GoogleMirrorSession when a device whose brand name is in the allowed list connects, and ends
 * and forgets sessions when such devices disconnect. queueFrame copies the mirror config into
 * GoogleCastSenderManager's shared settings and starts mirroring to the session's cast address and
 * port. Cast sender events are mapped back to sessions by IP address, and every event is dropped
 * until registerCallback has run.
 */
package cast.mirror

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.capture2.VideoRenderType
import app.cast.ChromecastManager
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorEventType
import app.mirror2.MirrorListener
import app.mirror2.MirrorManager
import app.mirror2.MirrorPrepareState
import app.mirror2.MirrorSupport
import app.mirror2.UniversalMirrorEvent

import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.MirrorActivity

import mirror.event.MirrorEvent
import castsender.MirrorState

import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice

import listutil.ArrayLists

/**
 * A singleton, so the session maps and the callback are shared by all callers.
 */
object GoogleMirrorManager : MirrorListener {
    /**
     * Holds brand names, compared against device.brand.name, not device ids.
     */
    private val allowedDeviceIds = ArrayList<String>()
    private val sessionsById = HashMap<Long, GoogleMirrorSession>()
    /**
     * Keyed by RemoteDevice.id despite the name, so disconnects can look sessions up by device.
     */
    private val sessionsByAddress = HashMap<String, GoogleMirrorSession>()
    private val deviceListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            if (event.type != DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                return
            }
            if (event.value == ConnectionState.CONNECTED) {
                val device = UniversalDeviceControl.getConnectedDevice() ?: return
                if (!allowedDeviceIds.contains(device.brand.name)) {
                    return
                }
                // The current time in milliseconds serves as the session id, so a second session
                // created in the same millisecond replaces the first in sessionsById.
                val sessionId = System.currentTimeMillis()
                val session = GoogleMirrorSession(sessionId, device)
                // Every cast device is scanned and the last one whose host address equals the
                // device IP wins; with no match, the session keeps address "" and port -1.
                ChromecastManager.castDevicesById.forEach {
                    if (it.value.inetAddress.hostAddress == device.ipAddress) {
                        session.address = device.ipAddress
                        session.port = it.value.servicePort
                    }
                }
                sessionsById[sessionId] = session
                sessionsByAddress[device.id] = session
                callback?.startSession(sessionId, session)
                return
            }
            if (event.value == ConnectionState.DISCONNECTED) {
                val tempDevices = ArrayList<RemoteDevice>()
                val tempSessions = ArrayList<GoogleMirrorSession>()
                // All devices currently reported as disconnected are checked, so one event can end
                // several sessions.
                DeviceManager.getDevices(ConnectionState.DISCONNECTED).forEach {
                    if (!allowedDeviceIds.contains(it.brand.name)) {
                        return@forEach
                    }
                    sessionsByAddress[it.id]?.let { session ->
                        tempSessions.add(session)
                        tempDevices.add(it)
                    }
                }
                if (tempSessions.isNotEmpty()) {
                    tempSessions.forEach {
                        callback?.endSession(it.sessionId)
                        sessionsById.remove(it.sessionId)
                    }
                    // Only the local list is cleared; the device-id map entries are removed below.
                    tempSessions.clear()
                } else {
                    // Fall back to the device carried by the event itself
                    val value = event.payload
                    if (value is RemoteDevice) {
                        if (allowedDeviceIds.contains(value.brand.name)) {
                            sessionsByAddress[value.id]?.let {
                                callback?.endSession(it.sessionId)
                                sessionsById.remove(it.sessionId)
                                tempDevices.add(value)
                            }
                        }
                    }
                }
                // The device-id map is cleaned last, after endSession has been called and
                // sessionsById has been updated, for both branches.
                tempDevices.forEach {
                    sessionsByAddress.remove(it.id)
                }
            }
        }
    }
    private val castListener = object : GoogleCastSenderManager.Listener {
        override fun onEvent(
            event: MirrorEvent
        ) {
            // The param is expected to carry the device IP as a String, which findSession matches.
            val param = event.param
            val subType = event.subType
            when (event.eventType) {
                MirrorEventType.STATUS -> {
                    // Status events whose subtype is not a MirrorState are ignored.
                    if (subType is MirrorState) {
                        notifyEvent(
                            MirrorEventType.STATUS,
                            subType.toConnectionState(),
                            findSession(param)
                        )
                    }
                }
                MirrorEventType.ERROR -> {
                    notifyEvent(MirrorEventType.ERROR, subType, findSession(param))
                }
                else -> {}
            }
        }
    }
    private var callback: MirrorManager? = null

    /**
     * An empty list returns at once, leaving the earlier allowed ids and listener registrations as
     * they are.
     */
    fun init(application: UniversalApplication, allowedDeviceIds: List<String>) {
        if (allowedDeviceIds.isEmpty()) {
            return
        }
        this.allowedDeviceIds.clear()
        this.allowedDeviceIds.addAll(allowedDeviceIds)
        GoogleCastSenderManager.init(application, null)
        GoogleCastSenderManager.addListener(castListener)
        UniversalDeviceControl.addListener(deviceListener)
    }

    /**
     * Must be called before events can reach MirrorManager; until then notifyEvent and the session
     * callbacks do nothing.
     */
    fun registerCallback() {
        this.callback = MirrorManager
    }

    override fun getState(): MirrorConnectionState {
        return GoogleCastSenderManager.status.toConnectionState()
    }

    override fun stop() {
        GoogleCastSenderManager.resetConnection()
    }

    /**
     * Reports PREPARE success at once; an unknown id sends a null session value.
     */
    override fun setPosition(sessionId: Long) {
        notifyEvent(MirrorEventType.PREPARE, MirrorPrepareState.SUCCESS, sessionsById[sessionId])
    }

    /**
     * Returns false without starting anything when the session id is unknown.
     */
    override fun queueFrame(activity: FragmentActivity, sessionId: Long): Boolean {
        val session = sessionsById[sessionId] ?: return false
        val config = MirrorSupport.getConfig()
        val audioEnabled = true
        val videoEnabled = MirrorSupport.isVideoSupported()
        val width = config.width
        val height = config.height
        val bitRate = config.bitrate
        // Fixed at 15 frames per second whatever the config says.
        val frameRate = 15
        val encoderMode = VideoRenderType.Default
        val notificationIcon = R.drawable.icon_notification_remote
        val notificationTitle = UniversalApplication.getInstance().getString(R.string.string_tv_remote_is_mirroring)
        val notificationContent = UniversalApplication.getInstance().getString(R.string.string_click_to_open)
        // A one-element list holding an intent that opens MirrorActivity from the notification.
        val pendingIntents = ArrayLists.arrayToArrayList(
            Intent(activity.applicationContext, MirrorActivity::class.java)
                .putExtra(
                    "###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY",
                    "value"
                )
        )
        val address = session.address
        val port = session.port
        // All settings are written to the sender's shared properties before startMirroring is
        // called, so the call sees this session's values.
        GoogleCastSenderManager.audioEnabled = audioEnabled
        GoogleCastSenderManager.videoEnabled = videoEnabled
        GoogleCastSenderManager.width = width
        GoogleCastSenderManager.height = height
        GoogleCastSenderManager.bitRate = bitRate
        GoogleCastSenderManager.frameRate = frameRate
        GoogleCastSenderManager.encoderMode = encoderMode
        GoogleCastSenderManager.notificationIcon = notificationIcon
        GoogleCastSenderManager.notificationTitle = notificationTitle
        GoogleCastSenderManager.notificationContent = notificationContent
        GoogleCastSenderManager.pendingIntents = pendingIntents
        GoogleCastSenderManager.startMirroring(activity, address, port)
        return false
    }

    /**
     * The sender's CONNECTED maps to OPENING, because mirroring has not begun until MIRRORING.
     */
    private fun MirrorState.toConnectionState(): MirrorConnectionState {
        return when (this) {
            MirrorState.DISCONNECTED -> MirrorConnectionState.DISCONNECTED
            MirrorState.CONNECTING -> MirrorConnectionState.CONNECTING
            MirrorState.CONNECTED -> MirrorConnectionState.OPENING
            MirrorState.MIRRORING -> MirrorConnectionState.MIRRORING
        }
    }

    /**
     * Matches on the device's IP, not session.address, and returns the first match in HashMap
     * order; non-String or empty values give null.
     */
    fun findSession(
        value: Any?
    ): GoogleMirrorSession? {
        if (value is String && value.isNotEmpty()) {
            for (session in sessionsById) {
                if (session.value.device.ipAddress == value) {
                    return session.value
                }
            }
        }
        return null
    }

    /**
     * Events are wrapped as UniversalMirrorEvent; with no callback registered they are dropped.
     */
    private fun notifyEvent(
        eventType: MirrorEventType,
        subType: Any?,
        value: Any?
    ) {
        callback?.dispatchEvent(UniversalMirrorEvent(eventType, subType, value))
    }
}

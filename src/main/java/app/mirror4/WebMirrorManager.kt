/*
 * Connects a browser-based mirroring engine to the app's generic mirror listener interface. start
 * records the allowed brand names, starts the engine with a receiver page and registers two
 * companion listeners. deviceEventListener opens a session when an allowed device connects and
 * ends sessions when devices disconnect. webEventListener converts engine events into
 * UniversalMirrorEvent objects and sends them through dispatch to the single companion listener.
 * Sessions live in two companion maps shared by every instance, and queueFrame starts capture for
 * a session that is already known.
 */
package app.mirror4

import android.content.Intent
import android.media.MediaCodecInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.capture2.VideoRenderType
import app.connect.DeviceEntry
import app.device.task.UniversalDeviceControl
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import app.eventlog.EventLogger
import app.infrared.load.DeviceManager
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorManager as MirrorEventDispatcher
import app.mirror2.MirrorEventType
import app.mirror2.MirrorListener
import app.mirror2.MirrorPrepareState
import app.mirror2.MirrorSupport
import app.mirror2.UniversalMirrorEvent
import app.mirror5.CaptureStatus
import app.mirror5.MirrorEvent
import app.mirror5.MirrorManager
import app.tasks3.StartupTask
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.connectsdk.service.capability.Launcher
import org.json.JSONObject
import remote.common.utils.DeviceUtils
import remote.market.analytics.AnalyticsManager

internal class WebMirrorManager : MirrorListener {

    /**
     * Points event delivery back at the app-wide dispatcher object; until this or an outside
     * assignment runs, dispatch and endSession deliver nothing because listener is null.
     */
    fun resetListener() {
        listener = MirrorEventDispatcher
    }

    /**
     * Maps the engine's capture status onto the generic state; CAPTURE_READY counts as OPENING,
     * and every other unlisted status, DISCONNECTED included, reports DISCONNECTED.
     */
    override fun getState(): MirrorConnectionState {
        return when (MirrorManager.state) {
            CaptureStatus.CONNECTING -> MirrorConnectionState.CONNECTING
            CaptureStatus.CAPTURE_READY -> MirrorConnectionState.OPENING
            CaptureStatus.MIRRORING -> MirrorConnectionState.MIRRORING
            else -> MirrorConnectionState.DISCONNECTED
        }
    }

    override fun stop() {
        MirrorManager.stopMirroring()
    }

    /**
     * An unknown sessionId still dispatches PREPARE SUCCESS, only with a null session as the event
     * param.
     */
    override fun setPosition(sessionId: Long) {
        dispatch(UniversalMirrorEvent(MirrorEventType.PREPARE, MirrorPrepareState.SUCCESS, sessionsById[sessionId]))
    }

    /**
     * Starts capture with the configured size, bitrate and audio setting for the session's device;
     * an unknown sessionId returns false without touching the engine.
     */
    override fun queueFrame(context: FragmentActivity, sessionId: Long): Boolean {
        val session = sessionsById[sessionId]
        val device = session?.device
        return if (device != null) {
            val videoFormat = MirrorSupport.getConfig()
            val videoWidth = videoFormat.width
            val videoHeight = videoFormat.height
            val videoBitRate = videoFormat.bitrate
            // The video port and the audio port are each looked up separately from their own
            // starting value before capture begins.
            val videoPort = DeviceUtils.findAvailablePort(8086)
            val audioEnabled = MirrorSupport.isAudioEnabled()
            val audioPort = DeviceUtils.findAvailablePort(8087)
            // Returns false when a capture is already running
            MirrorManager.start(
                context,
                videoWidth,
                videoHeight,
                videoBitRate,
                VideoRenderType.Default,
                videoPort,
                audioEnabled,
                audioPort,
                params = arrayListOf(
                    Intent(context.applicationContext, MirrorActivity::class.java).apply {
                        putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY", "value")
                    }
                ),
                audioFormatParam = MediaCodecInfo.CodecProfileLevel.AACObjectLC,
                resId = R.drawable.icon_notification_remote,
                title = UniversalApplication.instance.getString(R.string.string_tv_remote_is_mirroring),
                clickText = UniversalApplication.instance.getString(R.string.string_click_to_open),
                ip = device.ipAddress
            )
        } else {
            false
        }
    }

    /**
     * An empty list returns at once and keeps the previous allowedModels; otherwise the list
     * replaces them completely.
     */
    fun start(app: UniversalApplication, hosts: List<String>) {
        if (hosts.isEmpty()) return
        allowedModels.clear()
        allowedModels.addAll(hosts)
        MirrorManager.start(app, 8085, "receiver/mirror.html", "receiver")
        // The contains check keeps repeated start calls from registering webEventListener twice.
        MirrorManager.listeners.apply {
            if (!contains(webEventListener)) {
                add(webEventListener)
            }
        }
        UniversalDeviceControl.addListener(deviceEventListener)
    }

    internal fun dispatch(event: UniversalMirrorEvent) {
        // Locks on this instance so events from engine callbacks and device callbacks reach the
        // listener one at a time.
        synchronized(this@WebMirrorManager) {
            listener?.dispatchEvent(event)
        }
    }

    internal fun unregisterCaptureListener(app: UniversalApplication) {
        MirrorManager.stopMirroring()
        MirrorManager.stopMirroring()
        MirrorManager.listeners.remove(webEventListener)
    }

    companion object {
        /**
         * Tells the listener first, then drops the id entry; the sessionsByIp entry is left for
         * the caller to remove, and stopping capture is posted to the engine handler rather than
         * run inline.
         */
        fun endSession(session: WebMirrorSession) {
            listener?.endSession(session.rid)
            sessionsById.remove(session.rid)
            MirrorManager.handler.post { MirrorManager.stopMirroring() }
        }

        /**
         * Linear scan of sessionsById comparing each session device's ipAddress; the first match
         * wins, and null means no session uses that IP.
         */
        internal fun findSessionByIp(ip: String): WebMirrorSession? {
            for (session in sessionsById.entries) {
                if (ip == session.value.device.ipAddress) {
                    return session.value
                }
            }
            return null
        }

        var listener: MirrorEventDispatcher? = null
        val instance = WebMirrorManager()
        val allowedModels = ArrayList<String>()
        /**
         * Despite the name, keys are device.id values, not IP addresses; the IP lookup is done by
         * findSessionByIp.
         */
        val sessionsByIp = HashMap<String, WebMirrorSession>()
        /**
         * Keys are the millisecond timestamps taken when each session was created.
         */
        val sessionsById = HashMap<Long, WebMirrorSession>()
        val deviceEventListener = object : DeviceEventListener {
            override fun onDeviceEvent(e: DeviceEvent2) {
                if (e.type == DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                    if (e.value == ConnectionState.CONNECTED) {
                        val device = UniversalDeviceControl.getConnectedDevice()
                        // Only the currently connected device is checked, and only when its brand
                        // name is in allowedModels; other connections create no session.
                        if (device != null && allowedModels.contains(device.brand.name)) {
                            val timeStamp = System.currentTimeMillis()
                            // The timestamp becomes the session id, so a second session created in
                            // the same millisecond replaces the first one in sessionsById.
                            val session = WebMirrorSession(timeStamp, device)
                            sessionsById.put(timeStamp, session)
                            sessionsByIp.put(device.id, session)
                            listener?.startSession(timeStamp, session)
                            MirrorManager.handler.post(StartupTask(5))
                        }
                    } else if (e.value == ConnectionState.DISCONNECTED) {
                        val devices = ArrayList<RemoteDevice>()
                        val sessions = ArrayList<WebMirrorSession>()
                        // Collects every disconnected device of an allowed brand that still has a
                        // session, so all stale sessions are ended together.
                        for (previousDevice in DeviceManager.getDevices(ConnectionState.DISCONNECTED)) {
                            if (allowedModels.contains((previousDevice as RemoteDevice).brand.name)) {
                                val session = sessionsByIp.get(previousDevice.id)
                                if (session != null) {
                                    sessions.add(session)
                                    devices.add(previousDevice)
                                }
                            }
                        }
                        if (sessions.isNotEmpty()) {
                            for (session in sessions) {
                                endSession(session)
                            }
                            sessions.clear()
                        } else {
                            // When no disconnected device matched, the event payload itself is
                            // checked as the device that dropped.
                            val event = e.payload
                            if (event is RemoteDevice && allowedModels.contains(event.brand.name)) {
                                val session = sessionsByIp.get(event.id)
                                if (session != null) {
                                    endSession(session)
                                    devices.add(event)
                                }
                            }
                        }
                        // Removes the id entries for each ended session's device, which endSession
                        // does not do.
                        for (device2 in devices) {
                            sessionsByIp.remove(device2.id)
                        }
                    }
                }
            }
        }
        val webEventListener = object : MirrorManager.MirrorEventListener {
            override fun onEvent(event: MirrorEvent) {
                val eventType = event.eventType
                val subType = event.subType
                val param = event.param
                when (eventType) {
                    MirrorEventType.STATUS -> {
                        // Only status events carrying a CaptureStatus and a String param, the
                        // device IP, are handled; any others are dropped.
                        if (subType is CaptureStatus && param is String) {
                            when (subType) {
                                CaptureStatus.CAPTURE_READY -> {
                                    if (CaptureStatus.DISCONNECTED != MirrorManager.state && param != null) {
                                        // The lookup chain reaches the connection's device entry;
                                        // only a DeviceEntry whose device offers Launcher gets a
                                        // browser opened.
                                        val entry = findSessionByIp(param)?.device?.device
                                        if (entry is DeviceEntry) {
                                            val launcher = entry.device.getCapability(
                                                Launcher::class.java
                                            )
                                            if (launcher != null) {
                                                launcher.launchBrowser(
                                                    "http://" + DeviceUtils.getIP(UniversalApplication.instance) +
                                                        ":" + MirrorManager.sessionId, null
                                                )
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
                            // Every handled status is forwarded, not just CAPTURE_READY; the param
                            // is the matching session, or the raw IP string if none matches.
                            instance.dispatch(
                                UniversalMirrorEvent(
                                    MirrorEventType.STATUS,
                                    when (subType) {
                                        CaptureStatus.CONNECTING -> MirrorConnectionState.CONNECTING
                                        CaptureStatus.MIRRORING -> MirrorConnectionState.MIRRORING
                                        CaptureStatus.CAPTURE_READY -> MirrorConnectionState.OPENING
                                        else -> MirrorConnectionState.DISCONNECTED
                                    },
                                    param = findSessionByIp(param) ?: param
                                )
                            )
                        }
                    }
                    MirrorEventType.ERROR -> {
                        // Error subtypes pass through unchanged; a non-empty String param is
                        // replaced by its session when one matches, otherwise the original param
                        // is kept.
                        instance.dispatch(
                            UniversalMirrorEvent(
                                MirrorEventType.ERROR,
                                subType, (if (param is String && param.length > 0) findSessionByIp(
                                    param
                                ) else null) ?: param
                            )
                        )
                    }
                    MirrorEventType.CUSTOM -> {
                        if (subType == "EVENT_HOST_BROWSER_INFO") {
                            if (param is JSONObject) {
                                // A missing browser object yields none/none; if the object lacks a
                                // key, optString gives an empty string, not none.
                                val browser = param.optJSONObject("browser")
                                val sourceString = StringBuilder(browser?.optString("name") ?: "none").append(
                                    "/"
                                ).append(browser?.optString("version") ?: "none")
                                val ua = param.optString("ua")
                                // The match ignores case; an empty ua gives offset 0, which fails
                                // offset < ua.length and takes the no-match branch.
                                val offset =
                                    ua.indexOf(sourceString.toString(), 0, true)
                                if (offset < 0 || offset >= ua.length) {
                                    sourceString.toString().let {
                                        // substring(0..99) keeps exactly the first 100 characters.
                                        if (it.length > 100) it.substring(0..99) else it
                                    }.let {
                                        bundleOf("source" to it)
                                    }.apply {
                                        AnalyticsManager.logEvent("lg_web_info", this)
                                        EventLogger.logEvent(this, "lg_web_info")
                                    }
                                } else {
                                    // Append the part of the user agent that follows the browser name/version
                                    val matchEnd = offset + sourceString.length
                                    // Example: name Chrome, version 120 and ua ending in
                                    // Chrome/120.0 Safari/537.36 give Chrome/120~.0 Safari/537.36.
                                    sourceString.append("~").append(
                                        ua.substring(matchEnd)
                                    )
                                    sourceString.let {
                                        // The same 100-character cap applies after the user-agent
                                        // tail is appended.
                                        if (it.length > 100) it.substring(0..99) else it.toString()
                                    }.let {
                                        bundleOf("source" to it)
                                    }.apply {
                                        AnalyticsManager.logEvent("lg_web_info", this)
                                        EventLogger.logEvent(this, "lg_web_info")
                                    }
                                }
                            }
                        }
                        // Every custom event is forwarded as CUSTOM, browser info included
                        // after logging.
                        instance.dispatch(
                            UniversalMirrorEvent(MirrorEventType.CUSTOM, subType, param)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Keeps AirPlay mirroring sessions for connected devices and passes AirPlay controller callbacks
 * on to the mirror manager as UniversalMirrorEvents. init stores the accepted brand values. It
 * then registers this object with AirPlayController and deviceStatusListener with
 * UniversalDeviceControl. After that, a CONNECTED device status creates a session and a
 * DISCONNECTED status removes it. Sessions are stored even while listener is null, but nothing is
 * announced or dispatched until resetListener sets it. queueFrame connects to a session's device
 * and starts mirroring, getState maps the controller status, and stop disconnects.
 */
package app.airplay

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.MirrorActivity

import app.tasks3.AirplayMirrorParams
import app.tasks3.AdPlacementState

import app.capture2.VideoRenderType

import app.device.task.UniversalDeviceControl

import app.mirror2.MirrorEventType
import app.mirror2.MirrorListener
import app.mirror2.MirrorManager
import app.mirror2.MirrorPrepareState
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorSupport
import app.mirror2.UniversalMirrorEvent

import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice

import airplay.discovery.AirPlayDevice

import brand.DeviceBrand

/**
 * AirPlay屏幕镜像
 */
object AirPlayManager : MirrorListener, AirPlayController.StatusListener {
    /**
     * Keyed by RemoteDevice.id, while findSession scans the values and matches on the
     * AirPlayDevice deviceId instead of this key.
     */
    val sessionsByUuid = HashMap<String?, AirPlaySession>()
    /**
     * Keyed by the session id, which is System.currentTimeMillis() at connect time; two connects
     * in the same millisecond share a key, so the later session replaces the earlier one here.
     */
    val sessionsById = HashMap<Long?, AirPlaySession>()
    // Values of RemoteDevice.type for which sessions are created
    val sessions = ArrayList<Any?>()
    /**
     * Receives startSession, endSession and dispatchEvent calls; in the code shown, only
     * resetListener assigns it.
     */
    var listener: MirrorManager? = null

    val deviceStatusListener: DeviceEventListener = object :
        DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            if (event.type == DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                val state = event.value
                val data = event.payload
                if (state == ConnectionState.CONNECTED) {
                    var device: RemoteDevice? = null
                    if (data is RemoteDevice) device = data
                    // A session is created only when the device's brand is among the values passed
                    // to init. A second connect with the same id replaces the sessionsByUuid entry
                    // but leaves the older entry in sessionsById.
                    if (device != null && sessions.contains(device.brand)) {
                        // The same timestamp serves as the session id and as the sessionsById key.
                        val now = System.currentTimeMillis()
                        val session = AirPlaySession(now, device)
                        sessionsById.put(now, session)
                        sessionsByUuid.put(device.id, session)
                        if(listener!=null){
                            listener!!.startSession(now,session)
                        }
                    }
                } else if (state == ConnectionState.DISCONNECTED) {
                    var device: RemoteDevice? = null
                    if (data is RemoteDevice) device = data
                    val id = device?.id
                    // A non-RemoteDevice payload gives a null id; HashMap accepts null keys, so
                    // this finds something only if a session was stored under a null device id.
                    val session = sessionsByUuid.get(id)
                    if (session != null) {
                        val sessionId = session.sessionId

                        // endSession is called before the maps are cleared, so the listener can
                        // still look the session up during the call.
                        if(listener!=null){
                            listener!!.endSession(sessionId)
                        }

                        sessionsById.remove(sessionId)
                        sessionsByUuid.remove(session.device.id)
                    }
                }
            }
        }
    }

    /**
     * position is used as a session id; an unknown id still dispatches a PREPARE SUCCESS event,
     * with a null session.
     */
    override fun setPosition(position: Long) {
        val event = UniversalMirrorEvent(
            MirrorEventType.PREPARE,
            MirrorPrepareState.SUCCESS,
            sessionsById.get(position)
        )

        listener?.dispatchEvent(event)
    }

    /**
     * The controller status is forwarded unchanged as the event value, with a null session if no
     * deviceId matches.
     */
    override fun onMirrorStatus(uuid: String, status: AirPlayController.MirrorStatus) {
        val session = findSession(uuid)
        val event = UniversalMirrorEvent(
            MirrorEventType.STATUS, status, session
        )

        listener?.dispatchEvent(event)
    }

    /**
     * The PAIR event carries the brand and the result but no session.
     */
    override fun onPairResult(uuid: String, result: Boolean) {
        if(listener!=null){
           val event = UniversalMirrorEvent(
               MirrorEventType.PAIR,
               DeviceBrand.APPLE,
               result,
           )

            listener?.dispatchEvent(event)
        }

        // A failed pairing drops the controller connection and then reports an ERROR event with
        // neither a message nor a session.
        if (!result) {
            AirPlayController.disconnect()
            if(listener!=null){
                findSession(uuid)
                listener?.dispatchEvent(
                    UniversalMirrorEvent(
                        MirrorEventType.ERROR,
                        null,
                        null
                    )
                )
            }
        }
    }

    override fun onError(msg: String) {}
    override fun onConnectionReady(uuid: String) {}
    override fun onDeviceLost(uuid: String) {}
    /**
     * Only a lost connection is reported; connected == true produces no event.
     */
    override fun onConnectState(uuid: String, connected: Boolean) {
        if (connected == false) {
            val session = findSession(uuid)
            val event = UniversalMirrorEvent(
                MirrorEventType.ERROR, "Connection failed", session
            )

            listener?.dispatchEvent(event)
        }
    }

    /**
     * Linear scan returning the first session whose wrapped device is an AirPlayDevice with this
     * deviceId. Non-AirPlay devices give a null deviceId, so a null uuid matches them.
     */
    fun findSession(uuid: String?): AirPlaySession? {
        for (session in sessionsByUuid.values) {
            val device = session.device
            var deviceId: String? = null
            if (device.device is AirPlayDevice) {
                deviceId = (device.device as AirPlayDevice).deviceId
            }
            if (deviceId == uuid) return session
        }
        return null
    }

    override fun onStateChanged(state: AdPlacementState) {}
    /**
     * An empty list returns at once, keeping the previous brand values and registering no
     * listeners.
     */
    fun init(context: UniversalApplication?, devices: List<*>) {
        if (devices.isEmpty()) return
        sessions.clear()
        sessions.addAll(devices)
        AirPlayController.addStatusListener(this)
        UniversalDeviceControl.addListener(deviceStatusListener)
    }

    fun resetListener(){
        listener = MirrorManager
    }


    /**
     * Returns false for an unknown session id or a non-AirPlay device. Returns true once connect
     * and startMirror have been called, without waiting for either result.
     */
    override fun queueFrame(activity: FragmentActivity, sessionId: Long): Boolean {
        val session = sessionsById.get(sessionId) ?: return false
        val device: RemoteDevice = session.device

        if (device.device is AirPlayDevice) {
            val airPlayDevice = device.device as AirPlayDevice

            AirPlayController.connect(airPlayDevice.deviceId, device.ipAddress, airPlayDevice.port)
            // Width, height and bitrate for the stream come from this config.
            val mirrorSettings = MirrorSupport.getConfig()
            val mirrorDevice = VideoRenderType.Default
            // The audio flag from MirrorSupport fills the fourth AirplayMirrorParams argument.
            val isMirroringEnable = MirrorSupport.isAudioEnabled()
            val title: String =
                UniversalApplication.getInstance().getString(R.string.string_tv_remote_is_mirroring)
            val subtitle: String =
                UniversalApplication.getInstance()
                    .getString(R.string.string_click_to_open)
            val buttonTo = MirrorActivity::class.java

            // A single Intent that opens MirrorActivity with a fixed string extra; it is passed to
            // startMirror together with the title and subtitle.
            val intents = arrayListOf(
                Intent(
                    activity.applicationContext, buttonTo
                ).apply {
                    putExtra(
                        "###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY",
                        "value"
                    )
                }
            )

            AirPlayController.startMirror(
                activity,
                AirplayMirrorParams(
                    mirrorSettings.width,
                    mirrorSettings.height,
                    mirrorSettings.bitrate,
                    isMirroringEnable,
                    title,
                    subtitle,
                    intents
                )
            )

            return true
        }

        return false
    }

    /**
     * WaitingForConnection and any status not listed below both map to DISCONNECTED.
     */
    override fun getState(): MirrorConnectionState? =
        when (AirPlayController.getMirrorStatus()) {
            AirPlayController.MirrorStatus.WaitingForConnection -> MirrorConnectionState.DISCONNECTED
            AirPlayController.MirrorStatus.Mirroring -> MirrorConnectionState.MIRRORING
            AirPlayController.MirrorStatus.Initializing -> MirrorConnectionState.OPENING
            else -> MirrorConnectionState.DISCONNECTED
        }

    override fun stop() {
        AirPlayController.disconnect()
    }
}

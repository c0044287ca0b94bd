/*
 * Connects device connection events and Fire TV mirroring callbacks to the app's generic mirror
 * manager. A connect from an allowed device brand creates a FireOSMirrorSession. The session is
 * stored in two maps, one keyed by its creation time and one by device id, and started through
 * mMirrorManager; a disconnect ends and removes it. Receiver events carry the device IP as a tag,
 * which findSessionByIp turns back into a session before dispatchStatus forwards a
 * UniversalMirrorEvent. init must set mMirrorManager and initialize must register the listeners
 * before anything flows, and release undoes those registrations.
 */
package remote.mirror

import action.ActionMapper
import action.AppLambdaDispatcher
import animation.ValueMapper
import app.callbacks.MirrorResultMapper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import android.content.Intent
import android.os.Build
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.MirrorActivity
import app.capture.MirrorStartParams
import app.capture.MirrorManager as ScreenCaptureManager
import app.capture2.VideoRenderType
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.firetv2.FireTvDeviceInfo
import app.infrared.load.DeviceManager
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorEventType
import app.mirror2.MirrorListener
import app.mirror2.MirrorManager
import app.mirror2.MirrorPrepareState
import app.mirror2.MirrorSupport
import app.mirror2.UniversalMirrorEvent
import firetv.FireTvSupport
import firetv.mirror.FireTvMirrorManager
import firetv.mirror.CloseMediaCallback
import firetv.mirror.MirrorError
import firetv.mirror.MirrorEvent
import firetv.mirror.MirrorState
import firetv.mirror.PrepareResult
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.market.analytics.AnalyticsManager

object FireOsMirrorManager : MirrorListener {

    /**
     * Null until init runs; every use goes through ?. so sessions and events are dropped silently
     * before then.
     */
    var mMirrorManager: MirrorManager? = null

    /**
     * Reacts only to DEVICE_STATUS events whose value is CONNECTED or DISCONNECTED; other types
     * and values fall into empty branches.
     */
    val deviceEventListener = DeviceEventListener {
        val event = it.type
        when (event) {
            DeviceEvent2.DeviceEventType.DEVICE_STATUS -> {
                val value = it.value
                when (value) {
                    ConnectionState.CONNECTED -> {
                        // Reads the connected device from UniversalDeviceControl rather than from
                        // the event, and skips it when its brand is not in allowedDevices.
                        val device = UniversalDeviceControl.getConnectedDevice()
                        if (null != device && allowedDevices.contains(device.brand)) {
                            // The current time in milliseconds becomes the session id, so the same
                            // value keys sessionsById and is handed to startSession; a reconnect
                            // of the same device replaces its entry in sessionsByDeviceId.
                            val currentTimeMillis = System.currentTimeMillis()
                            val session = FireOSMirrorSession(currentTimeMillis, device)
                            sessionsById[currentTimeMillis] = session
                            sessionsByDeviceId[device.id] = session
                            mMirrorManager?.startSession(currentTimeMillis, session)
                        }
                    }
                    ConnectionState.DISCONNECTED -> {
                        val devices = arrayListOf<RemoteDevice>()
                        val sessions = arrayListOf<FireOSMirrorSession>()
                        // Scans every device DeviceManager reports as disconnected and keeps those
                        // of an allowed brand that still have a session, collecting the devices so
                        // their map entries can be dropped afterwards.
                        for (device in DeviceManager.getDevices(ConnectionState.DISCONNECTED)) {
                            if (allowedDevices.contains(device.brand)) {
                                val session = sessionsByDeviceId[device.id]
                                if (null != session) {
                                    sessions.add(session)
                                    devices.add(device)
                                }
                            }
                        }
                        if (sessions.isNotEmpty()) {
                            val toIterator = sessions.iterator()
                            while (toIterator.hasNext()) {
                                val session = toIterator.next()
                                endSession(session)
                            }
                            sessions.clear()
                        } else {
                            // Fall back to the device carried by the event
                            val extra = it.payload
                            // Used only when the scan found nothing: the payload must itself be an
                            // allowed RemoteDevice with a session, otherwise the disconnect
                            // changes nothing.
                            if ((extra is RemoteDevice) && allowedDevices.contains(extra.brand)) {
                                val session = sessionsByDeviceId[extra.id]
                                if (null != session) {
                                    endSession(session)
                                    devices.add(extra)
                                }
                            }
                        }
                        // Runs after endSession, which clears only sessionsById, so both maps lose
                        // the session; without this a stale session would still be found by device
                        // id.
                        for (device in devices) {
                            sessionsByDeviceId.remove(device.id)
                        }
                    }
                    else -> {

                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Ends the session in mMirrorManager and drops it from sessionsById; the caller must remove it
     * from sessionsByDeviceId itself, as the disconnect branch does.
     */
    fun endSession(session: FireOSMirrorSession) {
        mMirrorManager?.endSession(session.id)
        sessionsById.remove(session.id)
    }

    /**
     * Translates receiver callbacks into UniversalMirrorEvent objects; the event must not be null,
     * since it!! throws otherwise, and each branch ignores events whose subType or param has the
     * wrong type.
     */
    val connectionListener = FireTvMirrorManager.MirrorEventListener {
        // 根据事件类型处理不同的业务
        when (it!!.eventType) {
            CloseMediaCallback.PREPARE -> {
                // 投屏准备阶段状态变更
                // 投屏接收器安装失败/异常
                if (it.subType is PrepareResult && it.param is String) {
                    val eventTag = it.param as String
                    // READY maps to SUCCESS and every other PrepareResult to
                    // NEED_INSTALL_RECEIVER.
                    val state = when (it.subType) {
                        PrepareResult.READY -> {
                            MirrorPrepareState.SUCCESS
                        }
                        else -> {
                            MirrorPrepareState.NEED_INSTALL_RECEIVER
                        }
                    }
                    // The param is the receiver IP; the event carries the matching session, or the
                    // raw IP string when no session has that address.
                    dispatchStatus(
                        UniversalMirrorEvent(
                            MirrorEventType.PREPARE,
                            state,
                            findSessionByIp(eventTag) ?: eventTag
                        )
                    )
                }
            }
            CloseMediaCallback.STATUS -> {
                // 投屏状态变更
                if (it.subType is MirrorState && it.param is String) {
                    // 投屏状态管理
                    val eventTag = it.param as String
                    // Same mapping as getState: PREPARING and CONNECTING both become CONNECTING,
                    // CONNECTED becomes MIRRORING, anything else DISCONNECTED.
                    val state = when (it.subType) {
                        MirrorState.PREPARING -> {
                            MirrorConnectionState.CONNECTING
                        }
                        MirrorState.CONNECTING -> {
                            MirrorConnectionState.CONNECTING
                        }
                        MirrorState.CONNECTED -> {
                            MirrorConnectionState.MIRRORING
                        }
                        else -> {
                            MirrorConnectionState.DISCONNECTED
                        }
                    }
                    dispatchStatus(
                        UniversalMirrorEvent(
                            MirrorEventType.STATUS,
                            state,
                            findSessionByIp(eventTag) ?: eventTag
                        )
                    )
                }
            }
            CloseMediaCallback.ERROR -> {
                // 投屏异常
                if (it.subType is MirrorError && it.param is String) {
                    val eventTag = it.param as String
                    // Unlike the prepare and status branches, the error event carries the session
                    // itself, which is null when no session matches the IP.
                    val session = findSessionByIp(eventTag)
                    // 报错事件管理
                    if (MirrorError.SEND_FAILED == it.subType) {
                        // 发送失败
                        if (null != it.subParam && (it.subParam?.second as? Long ?: 0L) > 1000L) {
                            // 异常延时
                            val deviceInfo = when (val obj = session?.device?.device) {
                                is FireTvDeviceInfo -> {
                                    // Reached only for SEND_FAILED errors whose subParam.second is
                                    // a Long above 1000; for example 1500 is reported, while 800,
                                    // or a non-Long value read as 0, is not. The device part is
                                    // built as label~name.
                                    val newBuilder = StringBuilder()
                                    // Each part falls back from the stored field to the
                                    // FireTvSupport lookup and then to "None"; a device that is
                                    // not FireTvDeviceInfo gives "None~None".
                                    val labelSnapshot = obj.modelName.ifEmpty {
                                        FireTvSupport.resolveDeviceLabel(obj).ifEmpty {
                                            "None"
                                        }
                                    }
                                    newBuilder.append(labelSnapshot).append("~")
                                    val nameSnapshot = obj.identity.name.ifEmpty {
                                        val temp = FireTvSupport.resolveDeviceName(obj)
                                        temp.ifEmpty {
                                            "None"
                                        }
                                    }
                                    newBuilder.append(nameSnapshot).toString()
                                }
                                else -> {
                                    "None~None"
                                }
                            }
                            // Formats the phone as BRAND_MODEL~RELEASE in upper case; brand
                            // "acme", model "x1" and release "9" give "ACME_X1~9".
                            val phoneInfo = StringBuilder().run {
                                val brandText =
                                    Build.BRAND!!.uppercase(Locale.ROOT)
                                append(brandText).append("_")
                                val modelText =
                                    Build.MODEL!!.uppercase(Locale.ROOT)
                                append(modelText).append("~")
                                val releaseText =
                                    Build.VERSION.RELEASE.uppercase(Locale.ROOT)
                                append(releaseText)
                            }.toString()
                            // The same bundle goes to both AnalyticsManager and EventLogger under
                            // one event name.
                            val params = bundleOf("device_info" to deviceInfo, "phone_info" to phoneInfo)
                            AnalyticsManager.logEvent("stop_mirror_abnormal", params)
                            EventLogger.logEvent(params, "stop_mirror_abnormal")
                        }
                    }
                    // Dispatched for every MirrorError, whether or not the abnormal-stop report
                    // above was sent.
                    dispatchStatus(
                        UniversalMirrorEvent(
                            MirrorEventType.ERROR,
                            it.subType,
                            session
                        )
                    )
                }
            }
        }
    }

    /**
     * Linear scan over sessionsById comparing ipAddress; HashMap iteration order is unspecified,
     * so if two sessions share an IP either may be returned, and null means no match.
     */
    fun findSessionByIp(ip: String): FireOSMirrorSession? {
        for (data in sessionsById) {
            if (ip == data.value.device.ipAddress) {
                return data.value
            }
        }

        return null
    }

    /**
     * Holds the object's lock so concurrent callers reach dispatchEvent one at a time; nothing
     * happens while mMirrorManager is null.
     */
    fun dispatchStatus(event: UniversalMirrorEvent) {
        synchronized(this) {
            mMirrorManager?.dispatchEvent(event)
        }
    }

    /**
     * Must run before sessions are expected to reach the app's MirrorManager, since startSession,
     * endSession and dispatchEvent are all skipped while mMirrorManager is null.
     */
    fun init() {
        mMirrorManager = MirrorManager
    }

    /**
     * Derived only from FireTvMirrorManager.state, not from any session, so it reflects the
     * receiver connection as a whole.
     */
    override fun getState(): MirrorConnectionState {
        return when (FireTvMirrorManager.state) {
            MirrorState.PREPARING, MirrorState.CONNECTING -> {
                MirrorConnectionState.CONNECTING
            }
            MirrorState.CONNECTED -> {
                MirrorConnectionState.MIRRORING
            }
            else -> {
                MirrorConnectionState.DISCONNECTED
            }
        }
    }

    /**
     * Leaves both session maps unchanged; only the device disconnect branch removes sessions.
     */
    override fun stop() {
        FireTvMirrorManager.disconnect()
    }

    /**
     * Does nothing for an id absent from sessionsById. Otherwise it points FireTvMirrorManager at
     * the session's device. eventTag becomes its IP, so later receiver events map back through
     * findSessionByIp. state is set to PREPARING and posted, and retryEnabled takes the stored
     * audio flag, true when unset.
     */
    override fun setPosition(session: Long) {
        val mirrorSession = sessionsById[session]
        if (null != mirrorSession) {
            val device = mirrorSession.device
            val isAudioEnable = MirrorSupport.spUtils.prefs.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true)
            val mid = device.id
            val ip = device.ipAddress
            FireTvMirrorManager.eventTag = ip
            FireTvMirrorManager.state = MirrorState.PREPARING
            FireTvMirrorManager.postStatus(FireTvMirrorManager.state)
            FireTvMirrorManager.retryEnabled = isAudioEnable
            // The receiver readiness check runs on the IO dispatcher, so the calling thread is not
            // blocked.
            CoroutineScope(Dispatchers.IO).launch {
                FireTvMirrorManager.startCheckMirrorReceiverReady(ip, mid)
            }
        }
    }

    fun initialize(application: UniversalApplication, whiteList: List<Any>) {
        // An empty list returns before anything is registered and leaves the previous
        // allowedDevices unchanged.
        if (whiteList.isEmpty()) {
            return
        }
        // 允许投屏的设备类型
        allowedDevices.clear()
        // Replaces rather than extends the allowed device types, because the list was cleared
        // first.
        allowedDevices.addAll(whiteList)
        FireTvMirrorManager.initialize(application)
        // The receiver is asked to play once it is found online (lastCheckTime) and to stop on a
        // disconnect; each request's LiveData is switched to, so its answer reaches the handler.
        @Suppress("UNCHECKED_CAST")
        val checkLiveData = FireTvMirrorManager.lastCheckTime.switchMap(AppLambdaDispatcher(4) as (Long) -> LiveData<Any?>)
        val checkObserver = FireTvMirrorManager.LiveDataObserverAdapter(@Suppress("UNCHECKED_CAST") (MirrorResultMapper(4) as (Any?) -> Unit))
        checkLiveData.observeForever(checkObserver)
        // Each observeForever observer stays attached until its removal lambda runs in release.
        observerRemovals.add { checkLiveData.removeObserver(checkObserver) }
        @Suppress("UNCHECKED_CAST")
        val disconnectLiveData = FireTvMirrorManager.disconnectTime.switchMap(ActionMapper(3) as (Long) -> LiveData<Any?>)
        val disconnectObserver = FireTvMirrorManager.LiveDataObserverAdapter(ValueMapper(5))
        disconnectLiveData.observeForever(disconnectObserver)
        observerRemovals.add { disconnectLiveData.removeObserver(disconnectObserver) }
        // Listeners are added last, after allowedDevices is filled, so connect events are checked
        // against the new list.
        FireTvMirrorManager.addMirrorEventListener(connectionListener)
        UniversalDeviceControl.addListener(deviceEventListener)
    }

    /**
     * Undoes initialize: disconnects, stops the handler thread, unregisters both listeners,
     * detaches every observer and empties allowedDevices; the session maps keep their entries.
     */
    fun release(application: UniversalApplication) {
        FireTvMirrorManager.disconnect()
        FireTvMirrorManager.handlerThread.quitSafely()
        FireTvMirrorManager.removeMirrorEventListener(connectionListener)
        UniversalDeviceControl.removeListener(deviceEventListener)
        observerRemovals.forEach { it() }
        observerRemovals.clear()
        allowedDevices.clear()
    }

    /**
     * Filled by initialize with one lambda per forever observer; release runs and then clears
     * them.
     */
    private val observerRemovals = arrayListOf<() -> Unit>()

    /**
     * Keyed by the creation millisecond used as session id; setPosition and findSessionByIp read
     * it, and endSession removes from it.
     */
    val sessionsById = hashMapOf<Long, FireOSMirrorSession>()

    /**
     * Keyed by device id so a disconnect can find the session; entries are removed only in the
     * disconnect branch.
     */
    val sessionsByDeviceId = hashMapOf<String, FireOSMirrorSession>()

    /**
     * Marks the receiver CONNECTING and posts that before capture starts, then registers the
     * capture status listener. It then prepares screen capture on the given activity with width,
     * height and bitrate from MirrorSupport.getConfig and the audio flag. The notification is
     * built from the title, the content and an intent back to MirrorActivity, and audio uses the
     * AAC MIME type "audio/mp4a-latm".
     */
    override fun queueFrame(frame: FragmentActivity, frame2: Long): Boolean {
        val captureConfig = MirrorSupport.getConfig()
        val isAudioEnabled = MirrorSupport.isAudioEnabled()
        val title = UniversalApplication.getInstance().getString(R.string.string_tv_remote_is_mirroring)
        val content = UniversalApplication.getInstance().getString(R.string.string_click_to_open)
        val intents = arrayListOf(
            Intent(frame.applicationContext, MirrorActivity::class.java)
                .putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY", "value")
        )
        FireTvMirrorManager.state = MirrorState.CONNECTING
        FireTvMirrorManager.postStatus(FireTvMirrorManager.state)
        ScreenCaptureManager.addListener(FireTvMirrorManager.captureStatusListener)
        val params = MirrorStartParams(
            true,
            captureConfig.width,
            captureConfig.height,
            captureConfig.bitrate,
            15,
            VideoRenderType.Default,
            isAudioEnabled,
            "audio/mp4a-latm",
            2,
            128000,
            R.drawable.icon_notification_remote,
            title,
            content,
            intents
        )
        params.autoRestart = false
        ScreenCaptureManager.prepare(frame, FireTvMirrorManager.mediaDataListener, params)

        // Always returns true; the outcome of the capture is not reflected here.
        return true
    }

    /**
     * Holds device types compared by equals against device.brand. It is filled only by initialize
     * and emptied by release.
     */
    val allowedDevices: ArrayList<Any> = arrayListOf<Any>()
}

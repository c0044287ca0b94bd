/*
 * Turns mirroring, device and ad callbacks into LiveData for a screen, and sends stop, prepare and
 * start commands to the backend of the latest mirroring session. The three listeners are
 * registered in init and removed in onCleared, so an instance only gets events while it is alive.
 * Each command first finds the latest session and then looks up its backend by the session's id.
 * If either is missing, the backend is not called. onDone runs on every path, whether or not
 * anything was sent.
 */
package remote.viewmodel

import app.ads3.AdManager
import app.ads3.AdManager.AdStateListener
import app.ads3.NativeAdTracker.NativeAdListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import brand.DeviceBrand
import com.google.android.gms.ads.nativead.NativeAd
import app.device.task.UniversalDeviceControl
import device.DeviceEvent2
import device.DeviceEventListener
import app.mirror2.MirrorEventType
import app.mirror2.MirrorManager
import app.mirror2.MirrorManager.MirrorEventListener
import app.mirror2.MirrorSupport
import app.mirror2.UniversalMirrorEvent
import app.util6.PreferenceStore as SharedData
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.binding.ActivityHolder
import device.RemoteDevice

class ConnectionViewModel : ViewModel() {

    /**
     * Filled by pairingListener.onEvent, by the position of the event's type in its enum.
     */
    val firstStateLiveData = MutableLiveData<UniversalMirrorEvent>()

    val secondStateLiveData = MutableLiveData<UniversalMirrorEvent>()
    val thirdStateLiveData = MutableLiveData<UniversalMirrorEvent>()
    val fourthStateLiveData = MutableLiveData<UniversalMirrorEvent>()
    /**
     * 配对结果
     */
    val pairLiveData = MutableLiveData<UniversalMirrorEvent>()

    /**
     * 设备状态变化
     */
    val statusLiveData = MutableLiveData<DeviceEvent2>()
    val networkTimeLiveData = MutableLiveData<Long>()
    val refreshTimeLiveData = MutableLiveData<Long>()

    /**
     * Each ad state change posts the current time, so the value only marks when the change
     * happened.
     */
    val timeListener = object : AdStateListener {
        override fun onAdStateChanged() {
            refreshTimeLiveData.postValue(System.currentTimeMillis())
        }
    }

    val statusListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2?) {
            // Expects a non-null event. Types other than DEVICE_STATUS and NETWORK are ignored,
            // and NETWORK events pass on only their arrival time.
            if (event!!.type === DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                statusLiveData.postValue(event)
            } else if (event!!.type === DeviceEvent2.DeviceEventType.NETWORK) {
                val currentTimeMs: Long = System.currentTimeMillis()
                networkTimeLiveData.postValue(currentTimeMs)
            }
        }
    }

    val nativeAdLiveData = MutableLiveData<NativeAd>()
    /**
     * Posts each loaded ad; postValue delivers it to observers on the main thread.
     */
    val nativeAdListener = object : NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            nativeAdLiveData.postValue(ad)
        }
    }

    val pairingListener = object : MirrorEventListener {
        override fun onPairResult(brand: DeviceBrand, success: Boolean) {
            // Pair results get their own PAIR event and LiveData and never go through onEvent's
            // routing.
            val event = UniversalMirrorEvent(MirrorEventType.PAIR, brand,success)
            pairLiveData.postValue(event)
        }

        override fun onEvent(event: UniversalMirrorEvent) {
            val type = event.eventType
            // Routes by ordinal: the first four enum constants each feed their own LiveData, e.g.
            // ordinal 2 goes to thirdStateLiveData. Any later constant is dropped, and reordering
            // the enum changes the routing.
            when(type.ordinal){
                0 -> firstStateLiveData.postValue(event)
                1 -> secondStateLiveData.postValue(event)
                2 -> thirdStateLiveData.postValue(event)
                3 -> fourthStateLiveData.postValue(event)
            }
        }
    }

    init {
        // Keeps the shared listener list from holding this listener twice.
        if (!MirrorManager.listeners.contains(pairingListener)) {
            MirrorManager.listeners.add(pairingListener)
        }
        // These registrations sit on shared objects; onCleared must undo each one, or a cleared
        // model keeps getting events.
        UniversalDeviceControl.addListener(statusListener)
        AdManager.addAdStateListener(timeListener)
    }

    override fun onCleared() {
        MirrorManager.listeners.remove(pairingListener)
        UniversalDeviceControl.removeListener(statusListener)
        AdManager.removeAdStateListener(timeListener)
    }


    /** Stops the backend of the latest mirroring session, then runs onDone. */
    fun stop(onDone: () -> Unit) {
        val latest = MirrorManager.getLatestSession()
        if (latest != null) {
            // The safe call skips the stop when no backend is stored under the session's id.
            MirrorManager.sessionsById[latest.id]?.stop()
        }
        onDone()
    }

    /**
     * Asks the backend of the latest session to prepare the TV; its PREPARE event comes back
     * through fourthStateLiveData. With no session (no supported TV connected) nothing is asked.
     */
    fun checkRemoteStatus(activity: FragmentActivity, onDone: () -> Unit) {
        val latest = MirrorManager.getLatestSession()
        if (latest != null) {
            // The backend is given the session's own id.
            MirrorManager.sessionsById[latest.id]?.setPosition(latest.id)
        }
        onDone()
    }

    /**
     * Persists the flag through the companion, so it is kept outside this model's lifetime.
     */
    fun updateMirrorAudioEnable(enabled: Boolean) = setMirrorAudioEnabled(enabled)

    /**
     * Starts mirroring to the connected TV. The direct mode hands the screen to the system's cast
     * settings; the smart TV mode has the latest session's backend mirror the activity's screen,
     * and a backend that cannot start reports the failure.
     */
    fun checkAppStatus(activity: FragmentActivity, device: RemoteDevice?, connectionType: Any?, direct: Boolean, onDone: () -> Unit) {
        if (direct) {
            // Direct mode only opens the system cast settings; the device and connection type
            // arguments are not read on either path.
            activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
        } else {
            val latest = MirrorManager.getLatestSession()
            val backend = if (latest != null) MirrorManager.sessionsById[latest.id] else null
            // Short-circuiting means queueFrame runs only when both a session and its backend
            // exist. Failure is reported when either is missing or queueFrame returns false.
            if (latest == null || backend == null || !backend.queueFrame(activity, latest.id)) {
                MirrorManager.onStartMirrorFailed()
            }
        }
        onDone()
    }

    /** Starts mirroring from the screen in front, as checkAppStatus does for the connected TV. */
    fun start(direct: Boolean, onDone: () -> Unit) {
        // With no current activity, or one that is not a FragmentActivity, the call only runs
        // onDone and returns.
        val activity = ActivityHolder.currentActivity?.get() as? FragmentActivity ?: return onDone()
        checkAppStatus(activity, UniversalDeviceControl.getConnectedDevice(), null, direct, onDone)
    }

    companion object{
        fun setMirrorAudioEnabled(enabled: Boolean) {
            val spUtils: SharedData = MirrorSupport.spUtils
            // Readers of this setting must use the same key in the same store.
            spUtils.putBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", enabled)
        }
    }

}

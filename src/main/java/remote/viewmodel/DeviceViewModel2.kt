/*
 * Exposes device events, ad state changes and loaded native ads to the UI as LiveData.
 * deviceListener sorts UniversalDeviceControl events into three LiveData by type, and
 * sessionTickListener posts a timestamp on each AdManager state change. Both are registered in
 * init and removed in onCleared. The companion holds static helpers for sending remote actions and
 * for stopping mirroring and cast playback.
 */
package remote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.actions.CastHelper
import app.ads3.AdManager
import app.ads3.NativeAdTracker
import app.cast.setup.SessionRegistry
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import app.livedata.ValueTrackingLiveData
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorManager
import brand.DeviceBrand
import com.google.android.gms.ads.nativead.NativeAd
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import pairs.KeyValuePair

class DeviceViewModel2 : ViewModel() {
    val connectedEvents = MutableLiveData<DeviceEvent2>()
    val connectingEvents = MutableLiveData<DeviceEvent2>()
    val openingEvents = ValueTrackingLiveData<DeviceEvent2>()
    /**
     * DEVICE_LIST goes to connectingEvents, DEVICE_CUSTOM_EVENT to openingEvents and DEVICE_STATUS
     * to connectedEvents, and other types are dropped. postValue allows calls off the main thread,
     * but several posts made before the main thread runs can merge, so observers see only the
     * latest.
     */
    val deviceListener = object : DeviceEventListener {
        override fun onDeviceEvent(event2: DeviceEvent2) {
            when (event2.type) {
                DeviceEvent2.DeviceEventType.DEVICE_LIST -> {
                    connectingEvents.postValue(event2)
                }
                DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT -> {
                    openingEvents.postValue(event2)
                }
                DeviceEvent2.DeviceEventType.DEVICE_STATUS -> {
                    connectedEvents.postValue(event2)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Holds the wall-clock time of the latest AdManager state change.
     */
    val sessionStartTime = MutableLiveData<Long>()
    val sessionTickListener = object : AdManager.AdStateListener {
        override fun onAdStateChanged() {
            sessionStartTime.postValue(System.currentTimeMillis())
        }
    }

    val nativeAd = MutableLiveData<NativeAd>()

    /**
     * Posts each loaded ad into nativeAd for observers.
     */
    val nativeAdListener = object : NativeAdTracker.NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            nativeAd.postValue(ad)
        }
    }

    init {
        AdManager.addAdStateListener(sessionTickListener)

        UniversalDeviceControl.addListener(deviceListener)
    }

    /**
     * Unregisters exactly the two listeners that init added, so those singletons stop holding this
     * ViewModel once it is cleared.
     */
    override fun onCleared() {
        AdManager.removeAdStateListener(sessionTickListener)

        UniversalDeviceControl.removeListener(deviceListener)
    }

    /**
     * Returns the first device that DeviceManager reports as CONNECTED, or null when that list is
     * empty.
     */
    fun getConnectedDevice(): RemoteDevice? {
        val devices = DeviceManager.getDevices(ConnectionState.CONNECTED)
        return devices.firstOrNull()
    }

    companion object {
        @JvmStatic
        fun sendEvent(device: RemoteDevice, action: Enum<*>, data: Any?) {
            // Google TV receives the action twice, tagged 0 and then 1
            if (device.brand == DeviceBrand.GOOGLE_TV) {
                UniversalDeviceControl.sendRemoteAction(device, action, KeyValuePair(data, 0))
                val actionDown = KeyValuePair(data, 1)
                UniversalDeviceControl.sendRemoteAction(device, action, actionDown)
            } else {
                // Other brands get data unwrapped in a single call. Google TV instead gets it
                // wrapped, so data d is sent as (d, 0) and then (d, 1).
                UniversalDeviceControl.sendRemoteAction(device, action, data)
            }
        }

        /**
         * Stops the latest mirror session only while MirrorManager is not DISCONNECTED and that
         * session's id is still in sessionsById. Cast playback is checked separately, whatever the
         * mirror state.
         */
        fun stopSession() {
            if (MirrorManager.getConnectionState() != MirrorConnectionState.DISCONNECTED) {
                val latestSession = MirrorManager.getLatestSession()
                if (latestSession != null) {
                    val id = latestSession.id
                    val session = MirrorManager.sessionsById[id]
                    session?.stop()
                }
            }
            val currentMediaItem = SessionRegistry.sessions.currentMediaItem
            if (currentMediaItem != null) {
                // The cast end is logged before playback stops, while currentMediaItem is still in
                // hand.
                CastHelper.logCastEnd(currentMediaItem)
                SessionRegistry.sessions.stopPlayback(true)
            }
        }
    }

}

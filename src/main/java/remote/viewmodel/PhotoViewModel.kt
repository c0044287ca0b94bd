/*
 * Links image casting to the shared session registry, device control and ad manager through
 * LiveData. Three listeners are registered in init and removed in onCleared. One relays player
 * events, one relays device status and network events, and one turns ad state changes into time
 * ticks. castImage hands an image to the registry and starts the cast service only when playback
 * began.
 */
package remote.viewmodel

import app.actions.CastHelper
import app.ads3.AdManager
import app.ads3.NativeAdTracker
import app.cast.setup.SessionRegistry
import app.cast.setup.UniversalSession
import app.device.task.UniversalDeviceControl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.google.android.gms.ads.nativead.NativeAd
import media.cast.CastEvent
import media.cast.CastPlayer
import device.DeviceEvent2
import device.DeviceEventListener
import remote.common.media.local.image.ImageItem

class PhotoViewModel : ViewModel() {
    val playStartTime = MutableLiveData<Long>()
    val playState = MutableLiveData<CastEvent<UniversalSession>>()
    val playStateListener : CastPlayer.PlayerListener<UniversalSession> = object : CastPlayer.PlayerListener<UniversalSession> {
        // Every player event reaches playState, but playStartTime is stamped only on PLAY_STARTED,
        // so it holds the start of the latest playback through later events.
        override fun onStateChanged(event: CastEvent<UniversalSession>) {
            if (event.command == CastEvent.CommandName.PLAY_STARTED) {
                playStartTime.postValue(System.currentTimeMillis())
            }
            playState.postValue(event)
        }
    }

    val networkStatus = MutableLiveData<DeviceEvent2>()
    val deviceStatus = MutableLiveData<DeviceEvent2>()
    val deviceStatusListener = object  : DeviceEventListener {
        // Event types other than DEVICE_STATUS and NETWORK are ignored.
        override fun onDeviceEvent(event: DeviceEvent2) {
            if (event.type == DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                deviceStatus.postValue(event)
            } else if (event.type == DeviceEvent2.DeviceEventType.NETWORK) {
                networkStatus.postValue(event)
            }
        }
    }
    val timeTick = MutableLiveData<Long>()
    val timeListener = object : AdManager.AdStateListener {
        override fun onAdStateChanged() {
            timeTick.postValue(System.currentTimeMillis())
        }
    }

    val nativeAd = MutableLiveData<NativeAd>()
    val adListener : NativeAdTracker.NativeAdListener = object : NativeAdTracker.NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            nativeAd.postValue(ad)
        }
    }

    /**
     * Placed after all listener fields, because initializers run top to bottom and each listener
     * must exist before it is registered.
     */
    init {
        AdManager.addAdStateListener(timeListener)
        UniversalDeviceControl.addListener(deviceStatusListener)

        SessionRegistry.sessions.addListener(playStateListener)
    }

    fun castImage(imageItem: ImageItem) {
        // The counter is bumped before startPlay, so it rises even when the registry rejects the
        // item; the cast service starts only on a true result.
        CastHelper.photoCount++
        if (SessionRegistry.sessions.startPlay(imageItem)) {
            CastPlaybackListener.startCastService()
        }
    }

    /**
     * Without these removals the singletons would keep this view model reachable and keep posting
     * to it after it is cleared.
     */
    public override fun onCleared() {
        AdManager.removeAdStateListener(timeListener)
        UniversalDeviceControl.removeListener(deviceStatusListener)

        SessionRegistry.sessions.removeListener(playStateListener)
    }
}

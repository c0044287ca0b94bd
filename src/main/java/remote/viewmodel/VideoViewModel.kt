/*
 * Drives video casting through the shared SessionRegistry and mirrors cast, device and ad state
 * into LiveData. Listeners added in init relay player events, connect and disconnect statuses,
 * network events and ad ticks until onCleared removes them. Playback control acts on the
 * registry's current session: seeking, pausing, resuming and starting a new item. Mute goes either
 * to a ChromecastManager session or to a CastSessionManager session's VolumeControl, chosen by the
 * current source id.
 */
package remote.viewmodel

import app.actions.CastHelper
import app.ads3.AdManager
import app.ads3.NativeAdTracker
import app.cast.setup.SessionRegistry
import app.cast.CastActionTask
import app.cast.ChromecastManager
import app.cast.session.CastSessionManager
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import app.cast.setup.UniversalSession
import app.device.task.UniversalDeviceControl
import app.util6.MainThreadRunner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.google.android.gms.ads.nativead.NativeAd
import media.cast.CastEvent
import media.cast.CastPlayer
import media.cast.MediaSession2
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import remote.common.media.local.video.VideoItem

class VideoViewModel : ViewModel() {
    val playStartTime = MutableLiveData<Long>()
    val playState1 = MutableLiveData<CastEvent<UniversalSession>>()

    val playStateListener : CastPlayer.PlayerListener<UniversalSession> = object : CastPlayer.PlayerListener<UniversalSession> {
        override fun onStateChanged(event: CastEvent<UniversalSession>) {
            if (event.command == CastEvent.CommandName.PLAY_STARTED) {
                playStartTime.postValue(System.currentTimeMillis())
            }
            playState1.postValue(event)
        }
    }

    val castEvents = MutableLiveData<DeviceEvent2>()
    val deviceEvents = MutableLiveData<DeviceEvent2>()
    val castStateListener = object  : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            when (event.type) {
                DeviceEvent2.DeviceEventType.DEVICE_STATUS -> {
                    // Only CONNECTED and DISCONNECTED statuses are forwarded; any other status
                    // never reaches deviceEvents.
                    if (event.value == ConnectionState.CONNECTED || event.value == ConnectionState.DISCONNECTED) {
                        deviceEvents.postValue(event)
                    }
                }
                DeviceEvent2.DeviceEventType.NETWORK -> {
                    castEvents.postValue(event)
                }
                else -> {
                        // do nothing by default
                    }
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
     * Declared after every listener field, since initializers run in order and the listeners must
     * already be set when registered.
     */
    init {
        AdManager.addAdStateListener(timeListener)

        SessionRegistry.sessions.addListener(playStateListener)
        UniversalDeviceControl.addListener(castStateListener)
    }

    fun getCastState(): MediaSession2<UniversalSession>? {
        return SessionRegistry.sessions.getCurrentSession()
    }

     /**
      * Returns whatever index SessionRegistry.sessions.indexOfItem gives for the item; no timing
      * is computed here.
      */
     fun getVideoProgress(
        item: VideoItem
    ): Int {
        return SessionRegistry.sessions.indexOfItem(item);
    }

     fun seekTo(time: Long) {
        val s = SessionRegistry.sessions

        // With no current session the seek is dropped; with one, currentSourceId is expected to be
        // set, as the !! throws when it is null.
        if (s.getCurrentSession() != null) {
            s.castImpl.onProgress(time, s.currentSourceId!!)
        }
    }

    /** The current cast session, null when none is active. */
    val castState: MediaSession2<UniversalSession>?
        @JvmName("currentCastState") get() = getCastState()

    /** The item now cast, when it is a video. */
    val castVideo: VideoItem?
        get() = SessionRegistry.sessions.getCurrentItem() as? VideoItem

    /**
     * Both calls pass straight to the registry, which acts on its current session.
     */
    fun pauseCastPlayback() = SessionRegistry.sessions.pausePlayback()

    fun resumeCastPlayback() = SessionRegistry.sessions.resumePlayback()

    /** Flips the mute state of the TV the current session plays on. */
    fun toggleMute() {
        // No current source id means nothing is being cast, so there is nothing to mute.
        val id = SessionRegistry.sessions.currentSourceId ?: return
        // Ids known to ChromecastManager take the CastActionTask path, posted on the main thread,
        // and return before the VolumeControl path is tried.
        if (ChromecastManager.sessionsById.containsKey(id)) {
            MainThreadRunner.mainHandler.post(CastActionTask(id, 0))
            return
        }
        val volume = CastSessionManager.sessionsById[id]?.volumeControl ?: return
        // Muting is read-then-write: the state is fetched asynchronously and its opposite is set,
        // so muted true gives setMute(false) and false or null gives setMute(true); an error
        // leaves the state unchanged.
        volume.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(muted: Boolean?) {
                volume.setMute(muted != true, null)
            }

            override fun onError(error: ServiceCommandError?) {}
        })
    }

    /**
     * Same flow as image casting: CastHelper.photoCount is incremented for videos too, and the
     * cast service starts only when startPlay returns true.
     */
    fun castVideo(item: VideoItem) {
        CastHelper.photoCount++
        if (SessionRegistry.sessions.startPlay(item)) {
            CastPlaybackListener.startCastService()
        }
    }

    /**
     * Mirrors init so the registry, device control and ad manager stop posting into this view
     * model once it is cleared.
     */
    public override fun onCleared() {
        AdManager.removeAdStateListener(timeListener)
        SessionRegistry.sessions.removeListener(playStateListener)
        UniversalDeviceControl.removeListener(castStateListener)

    }
}

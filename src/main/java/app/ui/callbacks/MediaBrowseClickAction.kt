/*
 * Runs when a local photo or video is tapped in MediaBrowseActivity. It checks whether the cast
 * session already shows media of the browsed kind; if so it logs an album-select event, otherwise
 * it starts a fresh cast record in CastHelper. It then loads the tapped list into the session and
 * starts playback on the tapped item. includeZeroDuration selects the kind: true means images,
 * false means videos. Finally it hides the mini player and schedules UI work on the main thread.
 */
package app.ui.callbacks

import com.dalvevan.universal.remote.databinding.ActivityMediaBrowseBinding
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import bundles.BundleFactory
import app.cast.setup.PresentationTimer
import app.cast.setup.SessionRegistry
import app.actions.CastHelper
import device.ConnectionState
import app.dispatch2.DispatchTask
import app.eventlog.EventLogger
import app.infrared.load.DeviceManager
import media.cast.MediaSession2
import app.util6.MainThreadRunner
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.market.analytics.AnalyticsManager
import java.util.ArrayList
import kotlin.jvm.functions.Function0

class MediaBrowseClickAction(
    private val activity: MediaBrowseActivity,
    private val item: LocalMediaItem,
    private val list: ArrayList<LocalMediaItem>,
) : Function0<Unit> {

    override fun invoke() {
        val selected = Pair(item, list)
        "click: ${item.mimeType} ${item.title}"
        CastPlaybackListener.castActive = MediaBrowseActivity.isFromRemoteCenter

        val vm = activity.viewModel
        val sessionManager = SessionRegistry.sessions
        val currentSession = sessionManager.getCurrentSession()
        val sessionState: MediaSession2.PlaybackState? = if (currentSession != null) currentSession.state else null
        val result: MediaItem? = sessionManager.currentMediaItem

        // Media of the other kind is still on the session: close its cast record
        if (result != null) {
            val includeDuration = vm.includeZeroDuration
            // Example: in image mode, a VideoItem still on the session is closed out with
            // logCastEnd.
            if ((includeDuration && result !is ImageItem) || (!includeDuration && result !is VideoItem)) {
                CastHelper.logCastEnd(result)
            }
        }

        var alreadyHadMedia = false
        if ((sessionState != MediaSession2.PlaybackState.IDLE || result != null) && result != null) {
            val includeDuration = vm.includeZeroDuration
            // alreadyHadMedia is true only when the session's item matches the mode, such as an
            // ImageItem in image mode; a null item always starts a new record.
            if ((!includeDuration || result is ImageItem) && (includeDuration || result is VideoItem)) {
                alreadyHadMedia = true
            }
        }

        if (alreadyHadMedia) {
            val eventName = if (vm.includeZeroDuration) "cast_photo_album_select" else "cast_video_album_select"
            val devices = DeviceManager.getDevices(ConnectionState.CONNECTED)
            val connectedBrand = if (devices.isNotEmpty()) {
                val device = devices[0]
                val brand = device.brand
                // Brand ordinal to the reported device source
                when (brand.ordinal) {
                    0 -> "roku"
                    1, 7, 13 -> "samsung"
                    2 -> "firetv"
                    3, 8 -> "lg"
                    9 -> "vizio"
                    10 -> "sony"
                    11 -> "googletv"
                    14 -> "hisense"
                    else -> ""
                }
            } else {
                ""
            }
            val bundle = BundleFactory.bundleOf("device_source" to connectedBrand)
            AnalyticsManager.logEvent(eventName, bundle)
            EventLogger.logEvent(bundle, eventName)
        } else {
            // Start a new cast record
            CastHelper.castStarted = false
            CastHelper.photoCount = 0
            CastHelper.successCount = 0
            CastHelper.castStartTime = System.currentTimeMillis()
        }

        CastHelper.photoCount = CastHelper.photoCount + 1

        // Add items to current session's mediaItems list
        val fmm = sessionManager.mediaItems
        // Clearing first makes the session hold exactly the tapped list rather than the previous
        // items plus it.
        fmm.clear()
        fmm.addAll(list)

        val started = sessionManager.startPlay(item)
        if (started) {
            CastPlaybackListener.startCastService()
        }
        val currentMode = vm.includeZeroDuration
        if (currentMode) {
            val reason = "browser start ${sessionState}"
            // The presentation timer is restarted only in image mode and only when it is already
            // active; an idle timer is not started here.
            if (PresentationTimer.active()) {
                PresentationTimer.restart(reason)
            }
        }

        val miniPlayer = (activity.binding as ActivityMediaBrowseBinding).browseMediaMiniPlayer
        val runnable = com.applovin.adview.MultiTaskRunnable(10, selected, activity)
        // keepHidden is set before the main-thread task and before the runnable delayed by 100 ms,
        // which carries the tapped item and list together with the activity.
        miniPlayer.keepHidden = true
        val task = DispatchTask(miniPlayer, 11)
        MainThreadRunner.runOnMainThread(task)
        MainThreadRunner.mainHandler.postDelayed(runnable, 100L)
    }
}

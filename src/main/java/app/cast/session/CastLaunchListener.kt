/*
 * Handles the result of launching one media item on a Connect SDK device for one session. On
 * success it reports LOADING and swaps the session's launch info and play-state listener for ones
 * tied to the new media control. An image is then reported as started and PLAYING at once. A video
 * gets a ProgressFetcher on its own thread if the session has none. On failure while connecting,
 * the launch is reposted on the main handler up to three times before a failed start is reported.
 */
package app.cast.session

import ads.data.DispatchRunnable
import android.os.Handler
import app.actions.CastHelper
import app.util6.MainThreadRunner
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import media.cast.MediaSession2.PlaybackState
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

class CastLaunchListener(
    private val sessionId: String,
    private val session: ConnectSdkSession,
    private val mediaItem: MediaItem
) : MediaPlayer.LaunchListener {

    override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
        "playMedia onSuccess ${(mediaItem as LocalMediaItem).title} $launchObject".log(InAppLogger.TAG_CAST)

        CastSessionManager.castManager?.onPlayStatusUpdate(sessionId, PlaybackState.LOADING)

        val control = launchObject?.mediaControl
        val launchSession = launchObject?.launchSession
        // The old listener is unsubscribed from the control it was subscribed to, so a relaunch
        // does not leave two listeners reporting on this session.
        session.playStateListener?.let { session.sessionInfo?.mediaControl?.unsubscribePlayState(it) }
        // The new launch info is stored only after the old listener is removed, because that
        // unsubscribe reads the previous mediaControl from sessionInfo.
        val sessionInfo = ConnectSdkLaunchSession(launchSession, control).also {
            session.sessionInfo = it
        }

        // If the launch returned no control, the listener is still stored on the session but is
        // never subscribed.
        CastPlayStateListener(sessionId, session, mediaItem).also {
            session.playStateListener = it
        }.let { control?.subscribePlayState(it) }

        when (mediaItem) {
            is ImageItem -> {
                // Images get no position tracker, so start and PLAYING are reported as soon as the
                // launch succeeds.
                CastHelper.logCastStart(mediaItem, true)
                CastSessionManager.castManager?.onPlayStarted(sessionId, mediaItem, true)
                CastSessionManager.castManager?.onPlayStatusUpdate(sessionId, PlaybackState.PLAYING)
            }
            is VideoItem -> {
                // Each session keeps at most one tracker, so relaunching a video reuses the
                // running tracker instead of starting a second thread.
                if (session.positionTracker == null) {
                    val start = System.currentTimeMillis()
                    session.positionTracker = ProgressFetcher(
                        session,
                        CastSessionManager.castManager
                    ).also {
                        it.thread.start()
                        // The handler is bound to the tracker's own thread, so progressTask runs
                        // off the main thread.
                        it.handler = Handler(it.thread.looper).apply {
                            post(it.progressTask)
                        }
                        start
                    }
                }
            }
        }

    }

    override fun onError(error: ServiceCommandError?) {
        "playMedia error ${(mediaItem as LocalMediaItem).title} $error".log(InAppLogger.TAG_CAST)
        // While connecting, retry the launch up to three times
        if (CastSessionManager.connecting && CastSessionManager.counter < 3) {
            CastSessionManager.counter += 1
            // Retries are posted three seconds apart. counter is shared across the session
            // manager, not kept per item.
            MainThreadRunner.mainHandler.postDelayed(DispatchRunnable(9, mediaItem, sessionId), 3000L)
            return
        }
        // Reached when not connecting or once the retries are used up.
        CastHelper.logCastStart(mediaItem, false)
        CastSessionManager.castManager?.onPlayStarted(sessionId, mediaItem, false)
    }
}

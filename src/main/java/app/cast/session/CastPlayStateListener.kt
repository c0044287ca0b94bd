/*
 * Maps Connect SDK play-state updates for one cast session onto the cast manager. Finished and
 * Unknown drop the session's position tracker. Unknown is then reported as a failed start and
 * Finished as a normal stop. Playing is reported as a successful start. Every other state is
 * forwarded as a playback state, and anything unmapped becomes IDLE.
 */
package app.cast.session

import app.actions.CastHelper
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import media.cast.MediaSession2.PlaybackState
import remote.common.media.MediaItem

class CastPlayStateListener(
    private val sessionId: String,
    private val session: ConnectSdkSession,
    private val mediaItem: MediaItem
) : MediaControl.PlayStateListener {

    override fun onError(error: ServiceCommandError?) {
        "playStateListener onError status=$error".log(InAppLogger.TAG_CAST)
    }

    override fun onSuccess(status: MediaControl.PlayStateStatus?) {
        "playStateListener onSuccess status=$status".log(InAppLogger.TAG_CAST)

        when (status) {
            MediaControl.PlayStateStatus.Finished,
            MediaControl.PlayStateStatus.Unknown -> {
                session.positionTracker?.startFetching()
                // With the tracker now null, the next video launch in CastLaunchListener creates a
                // fresh one.
                session.clearPositionTracker()
                if (status == MediaControl.PlayStateStatus.Unknown) {
                    CastHelper.logCastStart(mediaItem, false)
                    CastSessionManager.castManager?.onPlayStarted(sessionId, mediaItem, false)
                } else {
                    CastSessionManager.castManager?.onPlayStopped(sessionId, true)
                }
            }
            MediaControl.PlayStateStatus.Playing -> {
                // Each Playing update reports a start again, so onPlayStarted can be called
                // several times for one item.
                CastHelper.logCastStart(mediaItem, true)
                CastSessionManager.castManager?.onPlayStarted(sessionId, mediaItem, true)
            }
            else -> Unit
        }

        // Finished and Unknown end the session and report no playback state
        if (status != MediaControl.PlayStateStatus.Finished && status != MediaControl.PlayStateStatus.Unknown) {
            // A null status also reaches this call and becomes IDLE. Playing reaches it too, so
            // that status produces both onPlayStarted and a PLAYING update.
            CastSessionManager.castManager?.onPlayStatusUpdate(
                sessionId,
                when (status) {
                    MediaControl.PlayStateStatus.Playing -> PlaybackState.PLAYING
                    MediaControl.PlayStateStatus.Paused -> PlaybackState.PAUSE
                    MediaControl.PlayStateStatus.Buffering -> PlaybackState.BUFFERING
                    else -> PlaybackState.IDLE
                }
            )
        }
    }
}

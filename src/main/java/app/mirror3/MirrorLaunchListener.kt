/*
 * Handles the result of launching media for a session: failure stops the session manager and
 * reports ERROR, success reports OPENING and moves the play-state subscription onto the returned
 * media control.
 */
package app.mirror3

import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorEventType
import app.mirror2.UniversalMirrorEvent
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class MirrorLaunchListener(val session: M3U8MirrorSession) : MediaPlayer.LaunchListener {
    override fun onError(e: ServiceCommandError?) {
        MirrorSessionManager.stop()
        MirrorSessionManager.notifyListener(UniversalMirrorEvent(MirrorEventType.ERROR))
    }

    override fun onSuccess(launch: MediaPlayer.MediaLaunchObject?) {
        MirrorSessionManager.notifyListener(
            UniversalMirrorEvent(MirrorEventType.STATUS, MirrorConnectionState.OPENING, session)
        )
        // The also block runs before the assignment, so session.mediaControl inside it is still
        // the previous control; the old listener is unsubscribed from that, and a fresh listener
        // is subscribed to the new control, if any.
        session.mediaControl = launch?.mediaControl.also {
            session.playStateListener?.let { session.mediaControl?.unsubscribePlayState(it) }
            session.playStateListener = MirrorPlayStateListener(session).also { newListener -> it?.subscribePlayState(newListener) }
        }
    }
}

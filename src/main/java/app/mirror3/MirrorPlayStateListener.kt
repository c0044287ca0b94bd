/*
 * Turns play-state reports from the remote media control into session-manager actions. Errors and
 * Unknown status stop the session and report ERROR, and Finished stops it without an event. Only
 * the first Playing report after isMirroring was false sets the flag and announces MIRRORING;
 * other states are ignored.
 */
package app.mirror3

import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorEventType
import app.mirror2.UniversalMirrorEvent
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class MirrorPlayStateListener(val session: M3U8MirrorSession) : MediaControl.PlayStateListener {
    override fun onError(e: ServiceCommandError?) {
        MirrorSessionManager.stop()
        MirrorSessionManager.notifyListener(
            UniversalMirrorEvent(MirrorEventType.ERROR)
        )
    }

    override fun onSuccess(status: MediaControl.PlayStateStatus?) {
        when (status) {
            MediaControl.PlayStateStatus.Unknown -> {
                MirrorSessionManager.stop()
                MirrorSessionManager.notifyListener(
                    UniversalMirrorEvent(MirrorEventType.ERROR)
                )
            }
            MediaControl.PlayStateStatus.Playing -> {
                // Playing can arrive repeatedly; while isMirroring stays true, further Playing
                // reports send nothing.
                if (MirrorSessionManager.isMirroring == false) {
                    MirrorSessionManager.isMirroring = true
                    MirrorSessionManager.notifyListener(
                        UniversalMirrorEvent(MirrorEventType.STATUS, MirrorConnectionState.MIRRORING, session)
                    )
                }
            }
            MediaControl.PlayStateStatus.Finished -> {
                MirrorSessionManager.stop()
            }
            else -> {}
        }
    }
}

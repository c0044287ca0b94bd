/*
 * Runs one of several stop or refresh jobs, chosen by task id. Id 1 tears down an active capture
 * in a fixed order and ends in IDLE. Id 2 advances the transcode queue. Any other id walks the
 * registered compose views while holding their shared list as a lock, and passes their roots to
 * AndroidComposeView.OooOO0o.
 */
package app.tasks3

import android.content.Intent
import android.os.Build
import app.compose.platform.AndroidComposeView
import app.cast.setup.TranscodeQueue
import app.capture.CaptureState
import app.capture.MirrorManager
import app.capture.OverlayKeepAlive
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.capture.MirrorService

class StopMirrorTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                AirPlayController.runDeferred()
            }
            1 -> {
                // Teardown runs only when not already IDLE, so a repeated call does nothing.
                if (MirrorManager.state != CaptureState.IDLE) {
                    // Stops the frame ticker and resets the start count before the projection is
                    // touched. The callback is unregistered before stop() so that stopping does
                    // not call it back.
                    MirrorManager.handler.removeCallbacks(MirrorManager.frameTicker)
                    MirrorManager.startedCount = 0
                    MirrorManager.mediaProjection?.unregisterCallback(MirrorManager.projectionCallback)
                    MirrorManager.mediaProjection?.stop()
                    // MirrorService is stopped only when isApi26OrAbove is set.
                    if (MirrorManager.isApi26OrAbove) {
                        MirrorManager.application.stopService(
                            Intent(
                                MirrorManager.application,
                                MirrorService::class.java
                            )
                        )
                    }
                    MirrorManager.session?.let { session ->
                        session.videoRecorder?.stop()
                        // The audio release runs on a new, unjoined thread, so the session is
                        // cleared right away without waiting for it.
                        session.audioRecorder?.let { audio ->
                            Thread { audio.release() }.start()
                        }
                    }
                    MirrorManager.session = null
                    OverlayKeepAlive.hide(MirrorManager.application)
                    // The state becomes IDLE only after every resource step above has run.
                    MirrorManager.updateState(CaptureState.IDLE)
                }
            }
            2 -> {
                // Starts the next transcode while pairs remain. When the queue is empty, it clears
                // the running flag instead.
                if (!TranscodeQueue.pendingPairs.isEmpty()) {
                    TranscodeQueue.startNextTranscode()
                } else {
                    TranscodeQueue.transcodeRunning = false
                }
            }
            else -> {
                synchronized(AndroidComposeView.o0000o0) {
                    // Below API 30, each view's showLayoutBounds is refreshed from OooO00o, and
                    // OooOO0o is called only for views whose value changed. On API 30 and above,
                    // it is called for every view.
                    if (Build.VERSION.SDK_INT < 30) {
                        val elements = AndroidComposeView.o0000o0.items
                        val size = AndroidComposeView.o0000o0.size
                        for (i in 0 until size) {
                            val view = elements[i] as AndroidComposeView
                            val showLayoutBounds = view.showLayoutBounds
                            view.showLayoutBounds = AndroidComposeView.OooO00o_2.OooO00o()
                            if (showLayoutBounds != view.showLayoutBounds) {
                                AndroidComposeView.OooOO0o(view.root)
                            }
                        }
                    } else {
                        val elements = AndroidComposeView.o0000o0.items
                        val size = AndroidComposeView.o0000o0.size
                        for (i in 0 until size) {
                            val viewG = elements[i] as AndroidComposeView
                            AndroidComposeView.OooOO0o(viewG.root)
                        }
                    }
                }
            }
        }
    }
}

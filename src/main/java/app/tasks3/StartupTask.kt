/*
 * Runs one of several startup or reset jobs, chosen by the id given at construction. They include
 * queuing a consent dialog once, reading a feature flag inside nested failure guards, and clearing
 * the text-sending state. The default id rebuilds the mirror HTTP server and keeps it in
 * MirrorManager.controller.
 */
package app.tasks3

import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.discovery.ConsentInvoker
import app.firetv2.FireTvController
import app.mirror5.MirrorHttpServer
import app.mirror5.MirrorManager
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.inmobi.unifiedId.InMobiUnifiedIdService
import integrity.FeatureIntegrity
import retry.RetryableComponent
import app.guard.ClassLoadChecker
import remote.common.utils.DeviceUtils
import android.util.Log

class StartupTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                AirPlayController.runPending()
            }
            1 -> {
                // The tag check keeps the consent action from being queued twice if this task runs
                // again. The action is queued under the same tag it is checked against.
                if (!ActionScheduler.isActionQueued("GDPR_TAG")) {
                    ActionScheduler.enqueue(
                        QueuedAction(
                            { ConsentInvoker(2).invoke() },
                            DialogPriority.PRIORITY_50,
                            "GDPR_TAG",
                            null
                        )
                    )
                }
            }
            2 -> {
                // Each nested step runs only while ClassLoadChecker has not flagged its class. The
                // inner catch reports failures of the flag read against FeatureIntegrity. The
                // outer catch only sees failures of the inner isFlagged check and reports them
                // against RetryableComponent.
                if (!ClassLoadChecker.isFlagged(RetryableComponent::class.java)) {
                    try {
                        if (!ClassLoadChecker.isFlagged(FeatureIntegrity::class.java)) {
                            try {
                                // checked is set before the read, so it stays true even if the
                                // read throws and enabled is left unchanged.
                                FeatureIntegrity.checked = true
                                FeatureIntegrity.enabled = com.facebook.internal.OooOO0O_2.OooO0O0(
                                    "FBSDKFeatureIntegritySample",
                                    com.facebook.OooO0OO_2.OooO0O0(),
                                    false
                                )
                            } catch (th: Throwable) {
                                ClassLoadChecker.handleThrowable(FeatureIntegrity::class.java, th)
                            }
                        }
                    } catch (th2: Throwable) {
                        ClassLoadChecker.handleThrowable(RetryableComponent::class.java, th2)
                    }
                }
            }
            3 -> {
                // Resets the queued input, the backspace count and both sending flags together, so
                // the next send starts from an empty state.
                FireTvController.pendingInput.clear()
                FireTvController.pendingBackspaces = 0
                FireTvController.isSending = false
                FireTvController.sendingText = false
            }
            4 -> {
                InMobiUnifiedIdService.a()
            }
            else -> {
                // Any existing controller gets OooO0oo and is cleared before a new server is
                // built, so at most one is held.
                MirrorManager.controller?.let {
                    it.OooO0oo()
                    MirrorManager.controller = null
                }
                // Replaces sessionId with the value findAvailablePort returns for it. The new
                // server is built with that value.
                MirrorManager.sessionId = DeviceUtils.findAvailablePort(MirrorManager.sessionId)
                try {
                    // The application and both paths are set on the server before it is published
                    // and OooO0oO is called.
                    MirrorHttpServer(MirrorManager.sessionId).also {
                        it.application = MirrorManager.app
                        it.webHomePagePath = MirrorManager.statusParam
                        it.webResourcePath = MirrorManager.label
                        // controller is assigned before OooO0oO() runs. If this block throws,
                        // controller is cleared and the error is logged.
                        MirrorManager.controller = it
                        it.OooO0oO()
                    }
                } catch (e: Exception) {
                    MirrorManager.controller = null
                    Log.e("StartupTask", "Mirror HTTP server failed to start", e)
                }
            }
        }
    }
}

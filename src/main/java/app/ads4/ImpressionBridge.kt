/*
 * Relays ad display events between a renderer and the impression activity, holding each only
 * through a weak reference so the bridge keeps neither alive. onReward stores the renderer and
 * launches CBImpressionActivity. onImpressionActivityShown then stores the activity and hands the
 * impression activity to the renderer. onClose marks the ad as dismissed. A later onPause reports
 * DISMISS_MISSING through the delegated SessionFilter unless that mark is set, then drops both
 * references.
 */
package app.ads4

import android.content.Context
import android.content.Intent
import com.chartboost.sdk.internal.Model.CBError
import com.chartboost.sdk.view.CBImpressionActivity
import java.lang.ref.WeakReference

class ImpressionBridge(
    contextHolder: ContextHolder,
    eventTracker: SessionFilter,
) : ImpressionCallbacks, SessionFilter by eventTracker {
    private val contextHolder = contextHolder
    private var rendererRef: WeakReference<ImpressionListener>? = null
    private var activityRef: WeakReference<ViewEventListener>? = null
    /**
     * Reset on each onReward and set by onClose; onPause reads it to tell an expected close from
     * an unexpected one.
     */
    private var dismissed = false

    override fun onImpressionActivityShown(
        activity: ViewEventListener,
        impressionActivity: CBImpressionActivity?,
    ) {
        activityRef = WeakReference(activity)
        impressionActivity?.let { rendererRef?.get()?.onActivityCreated(it) }
    }

    override fun onError(type: CBError.OooO0O0_2?) {
        rendererRef?.get()?.onError(type)
    }

    /**
     * onFinish forwards to the renderer's onPause, and logs a warning when the renderer is already
     * gone.
     */
    override fun onFinish() {
        rendererRef?.get()?.onPause()
            ?: Logger2.warn("Bridge onPause missing callback to renderer", null)
    }

    override fun onResume() {
        rendererRef?.get()?.onResume()
            ?: Logger2.warn("Bridge onResume missing callback to renderer", null)
    }

    override fun onPause() {
        // If onPause arrives before any onClose since the last onReward, the close is treated as
        // outside the expected flow.
        if (!dismissed) {
            filterEvent(
                AdErrorEvent(
                    AdRequestState.Status.DISMISS_MISSING,
                    "dismiss_missing happened due to sdk closure outside expected flow",
                    "",
                    "",
                    null
                )
            )
        }

        rendererRef?.get()?.onShown()
            ?: Logger2.warn("Bridge onDestroy missing callback to renderer", null)
        // Clearing both references ends the session, so later callbacks find nothing to forward to
        // until the next onReward.
        activityRef?.clear()
        rendererRef?.clear()
    }

    override fun onStart() {
        rendererRef?.get()?.onActivityStarted()
            ?: Logger2.warn("Bridge onStart missing callback to renderer", null)
    }

    override fun onReward(
        renderer: ImpressionController?,
    ) {
        rendererRef = WeakReference(renderer)
        dismissed = false
        val context = contextHolder.context
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the held context is not an
            // Activity.
            Intent(context, CBImpressionActivity::class.java)
                .putExtra("isChartboost", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { intent ->
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // A failed start is logged and rethrown so the outer handler reports it through onError.
                        Logger2.error("Cannot start the activity", e)
                        throw e
                    }
                }
        } catch (e: Exception) {
            // Any failure while building or starting the intent is reported to the renderer as
            // ACTIVITY_MISSING_IN_MANIFEST.
            Logger2.error("Please add CBImpressionActivity in AndroidManifest.xml following README.md instructions", e)
            onError(CBError.OooO0O0_2.ACTIVITY_MISSING_IN_MANIFEST)
        }
    }

    override fun onClick() {
        activityRef?.get()?.onOpen()
    }

    override fun onComplete() {
        rendererRef?.get()?.onClicked()
    }

    override fun onProgress(watched: Int, timeStamp: Boolean) {
        activityRef?.get()?.onStateChanged(watched, timeStamp)
    }

    override fun onShow(adWebContainer: AdWebContainer?) {
        activityRef?.get()?.onEvent(adWebContainer)
            ?: Logger2.warn("activityInterface is null", null)
    }

    override fun onClose() {
        dismissed = true
        activityRef?.get()?.onClose()
    }
}

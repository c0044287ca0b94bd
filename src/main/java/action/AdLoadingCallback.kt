package action

import action.queue.ActionScheduler
import androidx.fragment.app.FragmentActivity
import app.ads3.ActionTracker
import app.ads3.AdManager
import java.lang.ref.WeakReference

/**
 * Run when the interstitial loading dialog closes (kind 2): shows the loaded interstitial for the
 * tracked action on the activity; with no ad or no live activity the queued action ends at once,
 * which hands the action's callback on.
 */
class AdLoadingCallback(
    @JvmField val kind: Int,
    @JvmField val type: ActionTracker.ActionType,
    @JvmField val activity: FragmentActivity,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                val session = AdManager.interstitialAdUnit
                val ad = session.interstitialAd
                if (ad == null || activity.isFinishing || activity.isDestroyed) {
                    ActionTracker.log("no ad to show for $type")
                    ActionScheduler.completeAction("InterstitialAdManager")
                    return Unit
                }
                // The session follows the showing activity, so a finish without a close callback
                // still ends the action (ActivityLifecycleTracker).
                session.activity = activity
                session.applicationRef = WeakReference(activity.application)
                activity.application.registerActivityLifecycleCallbacks(session.lifecycleCallbacks)
                session.fullScreenCallback = ad.fullScreenContentCallback
                ad.show(activity)
            }
        }
        return Unit
    }
}

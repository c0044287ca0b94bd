/*
 * Watches activity lifecycles for an InterstitialSession. It remembers the first created activity
 * that is neither a BaseActivity nor a BaseBindingActivity. When that activity pauses while
 * finishing, it schedules an InterstitialPreloader once and then stops listening.
 */
package ads.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.binding.BaseActivity
import app.util6.MainThreadRunner
import remote.common.ui.BaseBindingActivity

class ActivityLifecycleTracker(
    val state: InterstitialSession
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first qualifying activity is kept; later ones are ignored until state.activity
        // is cleared again.
        if (state.activity == null) {
            if (activity !is BaseActivity && activity !is BaseBindingActivity<*>) {
                state.activity = activity
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        if (activity == state.activity && activity.isFinishing) {
            // isDismissed keeps the preloader from being posted twice for the same session.
            if (!state.isDismissed) {
                state.isDismissed = true
                MainThreadRunner.mainHandler.postDelayed(InterstitialPreloader(state), 10)
            }
            // Unregistering and clearing the reference make the tracker act once per registration,
            // and the finished activity is not held.
            activity.application.unregisterActivityLifecycleCallbacks(this)
            state.activity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}

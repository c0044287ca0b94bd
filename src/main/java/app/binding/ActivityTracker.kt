/*
 * Lifecycle callbacks that store each started or resumed activity in ActivityHolder as a fresh
 * weak reference. Stop, pause and destroy leave the stored references untouched, so they keep
 * pointing at the last recorded activity.
 */
package app.binding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 活动追踪器，负责追踪当前正在交互的活动，并记录到 ActivityHolder
 *
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity::class.simpleName == "MainActivity" && ActivityHolder.isBaseActivity(activity)) {
            WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // currentBaseActivity changes only for base activities. After a plain activity starts, it
        // can still point at an earlier activity while currentActivity points at the new one.
        if (ActivityHolder.isBaseActivity(activity)) {
            ActivityHolder.currentBaseActivity = WeakReference(activity)
        }
        ActivityHolder.currentActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (ActivityHolder.isBaseActivity(activity)) {
            ActivityHolder.currentBaseActivity = WeakReference(activity)
        }
        ActivityHolder.currentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
}

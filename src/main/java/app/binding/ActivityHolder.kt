/*
 * Keeps weak references to the activity most recently brought forward and tells registered
 * listeners when the observed lifecycle starts or stops. ActivityTracker writes the two activity
 * references, while ForegroundObserver flips inBackground and passes the event to
 * foregroundListeners. inBackground stays true until the first ON_START arrives.
 */
package app.binding

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import remote.common.ui.BaseBindingActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 活动持有者，主要负责持有目前前台运行的活动，同时通知：
 *
 *   = 用户回到前台
 *   = 用户进入后台
 *
 */
object ActivityHolder {

    /**
     * 判断给出的活动是否是 BaseActivity
     */
    fun isBaseActivity(activity: Activity): Boolean {
        // Any one of the three base types counts. Other activities still update currentActivity
        // but never currentBaseActivity.
        return activity is BaseActivity || activity is BaseBindingActivity<*> || activity is LegacyActivity
    }

    /**
     * 当前正在前台显示的活动
     */
    var currentActivity: WeakReference<Activity>? = null

    /**
     * 当前正在前台显示的 BaseActivity
     */
    var currentBaseActivity: WeakReference<Activity>? = null

    /**
     * 应用是否处于后台
     */
    var inBackground = true

    /**
     * Null both before any activity is recorded and after the referenced activity has been
     * collected.
     */
    fun currentActivityOrNull(): Activity? = currentActivity?.get()

    /**
     * Copy-on-write lets a listener add or remove listeners inside a callback, while the running
     * forEach keeps iterating its snapshot.
     */
    val foregroundListeners = CopyOnWriteArrayList<ForegroundListener>()

    interface ForegroundListener {

        /**
         * 回到前台
         */
        fun onForeground()

        /**
         * 进入后台
         */
        fun onBackground()
    }

    class ForegroundObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            inBackground = false
            foregroundListeners.forEach {
                it.onForeground()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            inBackground = true
            foregroundListeners.forEach {
                it.onBackground()
            }
        }
    }
}

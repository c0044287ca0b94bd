/*
 * Holds process-wide state: listeners for foreground and background changes, and weak references
 * to the current and previous activities. Once ProcessLifecycleListener is added as an observer,
 * it passes each ON_START and ON_STOP to every registered listener.
 */
package remote.common.ui

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object LifecycleManager {


    /**
     * A copy-on-write list lets listeners be added or removed while forEach runs, because each
     * pass iterates over a snapshot.
     */
    val listeners = CopyOnWriteArrayList<LifecycleListener>()

    var currentActivity: WeakReference<Activity>? = null
    var previousActivity: WeakReference<Activity>? = null

    /**
     * This returns null once the referenced activity has been garbage collected, since the weak
     * reference does not keep it alive.
     */
    val getCurrentActivity: Activity?
        get() = currentActivity?.get()


    class ProcessLifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            listeners.forEach {
                it.onBackground()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            listeners.forEach {
                it.onForeground()
            }
        }
    }


    interface LifecycleListener {
        fun onForeground()
        fun onBackground()
    }
}

package app.capture

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.internal.Ref

class ActivityResultForwarder<O>(
    val launcherRef: Ref.ObjectRef<ActivityResultLauncher<*>>,
    val activity: FragmentActivity,
    val lifecycleObserver: LifecycleEventObserver,
    val callback: ActivityResultCallback<O>,
) : ActivityResultCallback<O> {
    /**
     * One-shot: the launcher is unregistered and the destroy observer removed before the wrapped
     * callback runs, so later results are not forwarded.
     */
    override fun onActivityResult(result: O) {
        launcherRef.element?.unregister()
        activity.lifecycle.removeObserver(lifecycleObserver)

        callback.onActivityResult(result)
    }
}

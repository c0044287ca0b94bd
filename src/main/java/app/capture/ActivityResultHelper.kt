package app.capture

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

object ActivityResultHelper {
    fun <I, O> launchForResult(
        activity: FragmentActivity, contract: ActivityResultContract<I, O>,
        input: I, callback: ActivityResultCallback<O>
    ) {
        // Time plus counter keeps keys distinct even for two launches in the same millisecond.
        val requestKey = "activity_rq_for_result#" + (System.currentTimeMillis()
                .toString() + "_" + requestCounter.getAndIncrement())
        val registry = activity.activityResultRegistry
        // The ref is filled only after register returns, because the forwarder must exist before
        // the launcher does.
        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<*>>()
        // If the activity is destroyed before a result arrives, the launcher is unregistered and
        // the observer removed.
        val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    launcherRef.element?.unregister()
                    activity.lifecycle.removeObserver(this)
                }
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)
        val launcher = registry.register(
            requestKey, contract, ActivityResultForwarder(
                launcherRef, activity, lifecycleObserver, callback
            )
        )
        launcherRef.element = launcher
        launcher.launch(input)
    }

    val requestCounter = AtomicInteger()
}

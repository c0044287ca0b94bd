/*
 * Launches an activity result contract without registering a launcher in advance: each call
 * registers a one-off launcher under a fresh key and launches it at once. The launcher is
 * unregistered, and the destroy observer removed, either when the result arrives or when the
 * activity is destroyed. When the result arrives, the caller's callback runs last.
 */
@file:JvmName("ExtensionUtilKt")

package com.dalvevan.capture

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.atomic.AtomicInteger

private val requestCounter = AtomicInteger()

fun <I, O> FragmentActivity.startContractForResult(
    contract: ActivityResultContract<I, O>,
    input: I,
    callback: ActivityResultCallback<O>
) {
    val registry = activityResultRegistry

    // The counter keeps keys distinct even when two launches share a millisecond; for example, two
    // calls at time 1000 get suffixes 1000_0 and 1000_1.
    val key = "activity_rq_for_result#${System.currentTimeMillis()}_${requestCounter.getAndIncrement()}"


    // This is a nullable var because the observer and the result callback are both built before
    // register returns, and both read it later.
    var launcherRef: ActivityResultLauncher<I>? = null
    // Unregisters the launcher if the activity is destroyed before a result arrives
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                launcherRef?.unregister()
                lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)
    val launcher = registry.register(key, contract, ActivityResultCallback<O> { result ->
        launcherRef?.unregister()
        lifecycle.removeObserver(observer)
        callback.onActivityResult(result)
    })
    launcherRef = launcher
    launcher.launch(input)
}

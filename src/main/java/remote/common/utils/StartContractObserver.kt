/*
 * Keeps the launcher in a Ref.ObjectRef, so the launcher can be assigned after this observer is
 * created and attached.
 */
package remote.common.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Ref

import app.binding.BaseActivity

// Unregisters the shared launcher and detaches itself once the activity is destroyed
class  StartContractObserver (

    val launcherRef: Ref.ObjectRef<ActivityResultLauncher<Any>>,
    val activity: BaseActivity,
     ): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            // If destroy arrives before the launcher is assigned, element is null and nothing is
            // unregistered.
            launcherRef.element?.unregister()
            activity.lifecycle.removeObserver(this)
        }
    }

}

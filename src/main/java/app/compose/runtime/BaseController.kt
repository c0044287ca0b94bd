/*
 * Declares the abstract lifecycle a controller implements: attaching, detaching, pausing and
 * resuming nodes; reporting scan state, readiness and status; and scheduling nodes onto layers.
 * The optional hooks do nothing unless a subclass overrides them.
 */
package app.compose.runtime

import androidx.compose.runtime.OooO0O0_2
import app.functional.NodeContent
import binding.BindingKey
import scan.ScanState

abstract class BaseController {

    abstract fun attach(node: ComposeNodeRef, policy: NodeContent)

    abstract fun detach(node: ManagedNode)

    open fun onReset() {}

    open fun bindKeys(keys: Set<BindingKey>) {}

    abstract fun getState(): ScanState

    abstract fun getPolicyTimeout(): Long

    abstract fun isReady(): Boolean

    open fun getPolicy(): Policy = Defaults.DEFAULT

    abstract fun isRunning(): Boolean

    abstract fun isPaused(): Boolean

    abstract fun getCheckable(): Checkable

    abstract fun setPolicy(policy: RefreshPolicy)

    open fun onStop() {}

    open fun onAttach(counter: OooO0O0_2) {}

    open fun onDetach(counter: OooO0O0_2) {}

    abstract fun schedule(node: ManagedNode, schedule: NodeLayer, applier: NodeApplier<*>)

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing layer.
     */
    open fun createLayer(node: ManagedNode): NodeLayer? = null

    abstract fun onPause(node: ComposeNodeRef)

    abstract fun onResume(node: ComposeNodeRef)
}

/*
 * Runs one of two actions, chosen by kind. Kind 0 clears a layout node's pending dispatch and runs
 * its positioned callback inside a trace section. Any other kind builds a DownloaderCache for a
 * model. The target's type must match the kind, or the cast in invoke throws ClassCastException.
 */
package app.layout

import android.os.Trace
import app.ads4.AppContext
import app.ads4.AppEnvironment
import app.ads4.DownloaderCache
import app.ads4.LayoutModel
import app.ads4.ModelCallback
import app.ads4.ModelTask
import async.Jobs
import async.Scopes
import com.chartboost.sdk.impl.OooO00o_2
import contexts.ExecutionContext
import dispatch.SharedDispatcher
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import setup.Initializer
import state.IntState
import storage.Store

class DispatchTask(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 yields Unit, and every other value, including negatives, takes the container
        // branch.
        0 -> dispatchOnPositioned(target as LayoutNode)
        else -> createContainer(target as LayoutModel)
    }

    private fun dispatchOnPositioned(node: LayoutNode) {
        // The field is cleared before the callback, so the node stops referencing this task even
        // if dispatchPositioned throws.
        node.pendingDispatch = null
        Trace.beginSection("OnPositionedDispatch")
        try {
            node.dispatchPositioned()
        } finally {
            Trace.endSection()
        }
    }

    // Builds the dependency container for the given model.
    private fun createContainer(model: LayoutModel): DownloaderCache {
        val job = Jobs.newJob()
        val dispatcher = SharedDispatcher.instance
        // The scope's context combines the defaults with a fresh job and the shared dispatcher,
        // and that same dispatcher also goes to the environment and the container.
        val scope = Scopes.create(ExecutionContext.Element.Defaults.combine(job, dispatcher))
        val context = AppContext.get()
        val environment = AppEnvironment(context, dispatcher)
        Initializer()
        val sdkComponent = OooO00o_2()
        val store = Store()
        ConcurrentHashMap<Any, Any>()
        // The state starts at 0.
        val state = IntState(0)
        val modelTask = ModelTask(model, 0)
        val modelCallback = ModelCallback(model, 0)
        return DownloaderCache(scope, environment, sdkComponent, state, store, dispatcher, modelTask, modelCallback)
    }
}

/*
 * A one-argument function whose behaviour is chosen by caseIndex at construction. Case 0 treats
 * the argument as a LoadListener, calls onSuccess and logs the URL through the ImpressionTracker2
 * target. Any other index registers component callbacks on the target context's application
 * context and returns a registration handle.
 */
package app.ads4

import android.content.Context
import kotlin.jvm.internal.Lambda
import android.content.ComponentCallbacks
import lifecycle.ComponentCallbacksRegistration

class ImpressionCallback(
    private val caseIndex: Int,
    private val target: Any?,
    private val argument: Any?
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The casts in both branches throw ClassCastException when the argument, target or
                // stored argument don't match the chosen case.
                val cb = p1 as LoadListener
                cb.onSuccess()
                val msg = "Url impression callback success: ${argument as String}"
                (target as ImpressionTracker2).logInfo(msg)
                return Unit
            }

            else -> {
                val context = target as Context
                val callbacks = argument as ComponentCallbacks
                context.applicationContext.registerComponentCallbacks(callbacks)
                return ComponentCallbacksRegistration(context, callbacks)
            }
        }
    }
}

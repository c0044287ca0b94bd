// Stands in for kotlinx.coroutines' builders under their R8 name; hands on to the served launch.
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object OooO0o0_2 {
    /** launch with its defaults: flags bit 1 leaves out the context, bit 2 the start mode. */
    @JvmStatic
    fun OooO0O0(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

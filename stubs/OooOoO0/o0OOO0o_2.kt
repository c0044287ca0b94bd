// Stands in for Compose foundation's scroll-by coroutine of the scrollable node under its R8 name (the node's
// semantics scroll action launches it); the stand-in node holds no content, so there is nothing to move.
package OooOoO0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class o0OOO0o_2(
    @JvmField val node: o0ooOOo_2,
    @JvmField val x: Float,
    @JvmField val y: Float,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

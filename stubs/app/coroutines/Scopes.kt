// Stand-in for the UI toolkit's scroll runner: one scroll block at a time on a scrollable.
package app.coroutines

import app.callbacks.ScrollInvocation
import kotlinx.coroutines.sync.withLock

object Scopes {
    suspend fun runScoped(invocation: ScrollInvocation) {
        val controller = invocation.controller
        controller.mutex.withLock {
            invocation.block.run { delta -> controller.dispatchRawDelta(delta) }
        }
    }
}

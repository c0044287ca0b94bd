// Stand-in for the compose runtime's recomposer: its state, the changes waiting for it, and the callers waiting for work or a frame.
package runtime

import app.coroutines.PendingContinuation
import coroutines.Resumable
import kotlinx.coroutines.flow.MutableStateFlow

class RecomposeController {
    enum class State { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

    val stateLock = Any()
    val stateFlow = MutableStateFlow(State.Inactive)
    val pendingChanges = ArrayList<Any?>()

    /** Why the recomposer was closed, once it was. */
    var closeCause: Throwable? = null

    /** The caller waiting for work, taken once. */
    var workContinuation: Resumable? = null

    /** The caller waiting for the next frame, taken once. */
    var frameAwaiter: PendingContinuation<Unit>? = null

    /** Hands out the caller waiting for work when there are changes, moving to PendingWork. */
    fun nextContinuation(): Resumable? {
        if (pendingChanges.isEmpty()) return null
        stateFlow.value = State.PendingWork
        return workContinuation.also { workContinuation = null }
    }

    fun takeFrameAwaiter(): PendingContinuation<Unit>? = frameAwaiter.also { frameAwaiter = null }
}

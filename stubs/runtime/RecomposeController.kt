// Stand-in for the compose runtime's recomposer: its phase, the changes waiting for it, and the frame waiting on them.
package runtime

import androidx.compose.runtime.mutableStateOf
import coroutines.Resumable

class RecomposeController {
    enum class Phase { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

    val stateLock = Any()
    val phaseState = mutableStateOf(Phase.Inactive)
    val pendingChanges = ArrayList<Any?>()

    /** The frame waiting for work, taken once. */
    var workContinuation: Resumable? = null

    /** Hands out the waiting frame when there are changes, moving to PendingWork. */
    fun nextContinuation(): Resumable? {
        if (pendingChanges.isEmpty()) return null
        phaseState.value = Phase.PendingWork
        return workContinuation.also { workContinuation = null }
    }
}

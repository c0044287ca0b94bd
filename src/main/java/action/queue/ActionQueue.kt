/*
 * Keeps one running action and a queue of pending ones. The flags let the scheduler coordinate
 * enqueue and completion: isBusyForEnqueue blocks a second enqueue, and isPopPending defers the
 * next start while an enqueue is in progress.
 */
package action.queue

import java.util.concurrent.ConcurrentLinkedQueue

class ActionQueue {
    var currentAction : QueuedAction? = null
    var isRunning = false
    var isBusyForEnqueue = false
    var isPopPending = false
    val pendingActions = ConcurrentLinkedQueue<QueuedAction>()

    fun containsActionId(actionId: Long): Boolean {
        if (actionId == currentAction?.id) {
            return true
        }

        // The current action is checked first, then the pending ones. The ConcurrentLinkedQueue
        // iterator tolerates concurrent changes but may miss them.
        var i = pendingActions.iterator()
        while (i.hasNext()) {
            if (actionId == i.next().id) {
                return true
            }
        }
        return false
    }

    fun startNext(){
        isRunning = true
        pendingActions.apply {
            if (isNotEmpty()) {
                currentAction = poll()
                log("start pop: ${currentAction?.tag}, priority = ${currentAction?.priority}, actionId = ${currentAction?.id}, left: $this")
                currentAction?.startCallback?.invoke()
            } else {
                // With nothing pending, the queue goes idle, so the next enqueue calls startNext
                // again.
                isRunning = false
                currentAction = null
            }
        }
    }

    companion object {
        fun log(log: String) {
            // Log output is discarded.
        }
    }
}

package action.queue

import action.queue.ActionQueue.Companion.log

object ActionScheduler {
    var actionQueue: ActionQueue? = null
    val actionIds: MutableMap<String, Long> = hashMapOf()
    private var lastActionId = 0L

    private fun nextActionId(): Long = synchronized(this) {
        lastActionId = maxOf(System.currentTimeMillis(), lastActionId + 1)
        lastActionId
    }

    /**
     * Check if Action has queued or not.
     * @param actionTag the action tag
     * @return true if has queued.
     */
    @JvmStatic
    fun isActionQueued(actionTag: String): Boolean {
        // A tag maps to its most recent id, so an older run of the same tag is not counted.
        actionIds[actionTag]?.let { actionId ->
            return actionQueue?.containsActionId(actionId) == true
        }
        return false
    }

    /**
     * Add Actions to queue.
     * @param action the queued action
     * @return true if add success.
     */
    @JvmStatic
    fun enqueue(action: QueuedAction): Boolean {
        if (actionQueue == null) {
            actionQueue = ActionQueue()
        }
        // The id is the current millisecond time, raised when needed to stay unique.
        val actionId = nextActionId()
        action.id = actionId
        // Re-enqueueing a tag overwrites its id, so isActionQueued for that tag looks at the newest
        // one.
        actionIds[action.tag] = actionId
        actionQueue?.apply {
            synchronized(this) {
                log("start enqueue: actionTag = ${action.tag}")
                // While another enqueue holds the flag, the action is dropped and enqueue returns
                // false.
                if (isBusyForEnqueue) {
                    log("enqueue FAILED: actionTag = ${action.tag}, because isBusyForEnqueue.")
                    return@synchronized
                }
                isBusyForEnqueue = true
                if (actionId <= 0) {
                    log("enqueue FAILED: actionId = $actionId, Error.")
                } else {
                    val pendingList: MutableList<QueuedAction> = mutableListOf()
                    // The whole queue is rebuilt and re-sorted; the sort is stable, so equal
                    // priorities keep arrival order.
                    pendingList.addAll(pendingActions)
                    pendingList.add(action)

                    pendingActions.clear()
                    pendingActions.addAll(pendingList.sortedWith(PriorityComparator<QueuedAction>()))

                    log("enqueue SUCCESS: actionTag = ${action.tag} ,id = ${action.id}")

                    if (!isRunning) {
                        startNext()
                    }
                    // A completion that arrived during this enqueue skipped its startNext; it runs
                    // here instead.
                    if (isPopPending) {
                        isPopPending = false
                        startNext()
                    }
                    isBusyForEnqueue = false
                }
            }
        }
        // True only if the action is now running or pending.
        return true == actionQueue?.containsActionId(actionId)
    }

    /**
     * An action has been completed and removed from the queue.
     * @param actionTag the action tag
     */
    @JvmStatic
    fun completeAction(actionTag: String) {
        log("try complete actionTag= $actionTag, $actionIds")
        actionIds.apply {
            if (actionQueue != null) {
                this[actionTag]?.apply {
                    actionQueue?.let {
                        val callback = { actionId: Long? ->
                            // actionId is null when the action was not the current one.
                        }
                        synchronized(it) {
                            // Completes only when the running action has this tag, also when
                            // the tag was queued again since; otherwise nothing changes.
                            if (actionTag == it.currentAction?.tag) {
                                log("action ${it.currentAction?.tag}, id=${this} Complete")
                                it.currentAction?.completeCallback?.invoke()
                                it.currentAction = null
                                callback(this)
                                // During an enqueue the next pop is deferred through isPopPending.
                                if (!it.isBusyForEnqueue) {
                                    it.startNext()
                                } else {
                                    it.isPopPending = true
                                }
                            } else {
                                callback(null)
                            }
                        }
                    }
                }
            }
        }
    }
}

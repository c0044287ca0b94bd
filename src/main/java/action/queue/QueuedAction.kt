/*
 * Holds one schedulable action: its callbacks, priority, tag and assigned id.
 */
package action.queue

class QueuedAction(val startCallback: (() -> Any?)?, val priority: DialogPriority, actionTag: String, val completeCallback: (() -> Any?)?) {
    /**
     * An empty tag falls back to the identity hash code string.
     */
    val tag : String = if (actionTag.isEmpty()) {
        hashCode().toString()
    } else {
        actionTag
    }
    var id:Long = -1
    override fun toString(): String {
        return "action = $tag, priority = $priority"
    }
}

package action.queue

// Sorts actions by descending priority.
class PriorityComparator<T> : Comparator<QueuedAction> {
    override fun compare(o1: QueuedAction, o2: QueuedAction): Int {
        // o2 and o1 are passed in reverse order, so the highest DialogPriority sorts first.
        return compareValues(o2.priority, o1.priority)
    }
}

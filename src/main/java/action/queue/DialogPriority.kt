package action.queue

/** How urgently a queued dialog shows; later constants rank higher and leave the queue first. */
enum class DialogPriority {
    PRIORITY_5,
    PRIORITY_10,
    PRIORITY_20,
    PRIORITY_50,
}

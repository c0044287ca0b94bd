package app.callbacks

import pointer.PointerInputChange

/**
 * Outcome for one pointer change: left alone, replaced by [change], or consumed.
 */
sealed class PointerResult {
    object Unchanged : PointerResult()
    class Changed(val change: PointerInputChange) : PointerResult()
    object Consumed : PointerResult()
}

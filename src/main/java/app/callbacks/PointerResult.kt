/*
 * Models a pointer-handling outcome: untouched, replaced by a new change, or consumed.
 */
package app.callbacks

import androidx.compose.ui.input.pointer.PointerInputChange

sealed class PointerResult {
    object Unchanged : PointerResult()
    class Changed(val change: PointerInputChange) : PointerResult()
    object Consumed : PointerResult()
}

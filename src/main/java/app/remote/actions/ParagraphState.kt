/*
 * Holds an immutable pair of layout coordinates and a text layout result; Empty is the shared
 * all-null pair, and copy builds a new pair, taking each part from the old state or from the
 * arguments by mask.
 */
package app.remote.actions

import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import androidx.compose.ui.text.TextLayoutResult as LayoutResult

import androidx.compose.ui.layout.LayoutCoordinates as NodeCoordinates

class ParagraphState(
    val key: Coordinates?,
    val value: LayoutResult?
) {
    companion object {
        @JvmField
        val Empty = ParagraphState(null, null)

        // Bit 1 keeps the current key, bit 2 keeps the current value
        @JvmStatic
        fun copy(state: ParagraphState, key: NodeCoordinates?, value: LayoutResult?, mask: Int): ParagraphState {
            // Mask 3 keeps both old parts, mask 0 takes both arguments.
            val newKey: Coordinates? = if ((mask and 1) != 0) state.key else key
            val newValue: LayoutResult? = if ((mask and 2) != 0) state.value else value
            return ParagraphState(newKey, newValue)
        }
    }
}

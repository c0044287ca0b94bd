/*
 * Keeps one ActionData and a changed flag in observable state, refreshes both from a ComposerScope
 * for the bits in index, and answers intrinsic size queries from that data. Until Content runs,
 * data is ActionData.EMPTY and hasChanged is true.
 */
package app.ui.layout

import androidx.compose.runtime.OooOO0o_2
import androidx.compose.ui.layout.OooOO0_2
import app.compose.layout.MeasureConstraints
import app.compose.runtime.MutableStateRef
import app.compose.runtime.MutableValueState
import app.compose.scope.ComposerScope
import app.ui.actions.ActionData

/**
 * Named holder of four edge values and a flag, refreshed for the type bits in [index].
 */
class ChildLayoutData(
    val index: Int,
    val name: String
) : LayoutDataContract {

    val dataState: MutableStateRef = OooOO0o_2.OooO0OO(ActionData.EMPTY)
    val data: ActionData
        get() = (dataState as MutableValueState).value as ActionData

    /**
     * A zero mask always refreshes. Otherwise, with index 4, mask 6 refreshes (6 and 4 is 4),
     * while mask 3 returns early.
     */
    fun Content(source: ComposerScope, mask: Int) {
        // A non-zero mask must contain this index's bits
        if (mask != 0 && (mask and index) == 0) {
            return
        }
        (dataState as MutableValueState).value = source.impl.actionAt(index)
        (hasChanged as MutableValueState).value = source.impl.changed(index)
    }

    val hasChanged: MutableStateRef = OooOO0o_2.OooO0OO(true)

    /**
     * Each intrinsic query ignores its arguments and returns one field of data: lineHeight here,
     * then width, height and padding.
     */
    override fun minIntrinsicWidth(measurable: OooOO0_2, constraints: MeasureConstraints): Int {
        return data.lineHeight
    }

    override fun minIntrinsicHeight(measurable: OooOO0_2, constraints: MeasureConstraints): Int {
        return data.width
    }

    override fun maxIntrinsicWidth(measurable: OooOO0_2): Int {
        return data.height
    }

    override fun maxIntrinsicHeight(measurable: OooOO0_2): Int {
        return data.padding
    }

    override fun toString(): String = "$name(${data.width}, ${data.height}, ${data.lineHeight}, ${data.padding})"

    /**
     * Equality and hashCode use only index, so two instances with different names are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ChildLayoutData && index == other.index
    }

    override fun hashCode(): Int {
        return index
    }
}

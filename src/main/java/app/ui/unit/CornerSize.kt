/*
 * A corner size held as a dp float. toPx converts it with the given density and ignores the shape
 * argument, and equality goes through Dp.areEqual.
 */
package app.ui.unit

import ui.unit.Density
import ui.unit.Dp

class CornerSize(
    val size: Float
) {
    fun toPx(shape: Long, density: Density): Float = density.toPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CornerSize && Dp.areEqual(size, other.size)
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}

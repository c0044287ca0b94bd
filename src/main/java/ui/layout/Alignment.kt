/*
 * Defines how content is placed in a larger space: a two-axis align on sizes packed into a Long, a
 * one-axis AxisAlignment on an Int, and preset BiasAlignment values where -1 means start or top, 0
 * center and 1 end or bottom.
 */
package ui.layout

import androidx.compose.ui.unit.LayoutDirection as MeasureConstraints

interface Alignment {
    /**
     * Takes size and space packed as x in the high 32 bits and y in the low 32 bits, and returns
     * the offset packed the same way.
     */
    fun align(size: Long, space: Long, layoutDirection: MeasureConstraints): Long

    interface AxisAlignment {
        fun align(size: Int): Int
    }

    object AlignmentConstants {
        val TopStart = BiasAlignment(-1.0f, -1.0f)
        val TopCenter = BiasAlignment(0.0f, -1.0f)
        val TopEnd = BiasAlignment(1.0f, -1.0f)
        val CenterStart = BiasAlignment(-1.0f, 0.0f)
        val Center = BiasAlignment(0.0f, 0.0f)
        val CenterEnd = BiasAlignment(1.0f, 0.0f)
        val BottomStart = BiasAlignment(-1.0f, 1.0f)
        val BottomCenter = BiasAlignment(0.0f, 1.0f)
        val BottomEnd = BiasAlignment(1.0f, 1.0f)
        val VerticalTop = BiasAlignment.Vertical(-1.0f)
        val VerticalCenter = BiasAlignment.Vertical(0.0f)
        val HorizontalStart = BiasAlignment.Horizontal(-1.0f)
        val HorizontalCenter = BiasAlignment.Horizontal(0.0f)
    }
}

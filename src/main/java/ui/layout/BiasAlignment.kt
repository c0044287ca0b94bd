/*
 * Places content inside a space by bias, from -1 at start or top through 0 at center to 1 at end
 * or bottom. The two-axis class reads sizes packed as x in the high and y in the low 32 bits of a
 * Long, while Vertical and Horizontal work along one axis on an Int of free room. A layout
 * direction other than Ltr negates the horizontal bias, so start and end swap.
 */
package ui.layout

import androidx.compose.ui.unit.LayoutDirection as MeasureConstraints

class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {
    override fun align(size: Long, space: Long, layoutDirection: MeasureConstraints): Long {
        // Half the free room on each axis; it is negative when size exceeds space, so the overflow
        // is split by the same bias.
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2.0f
        val centerY = ((space and 0xFFFFFFFFL).toInt() - (size and 0xFFFFFFFFL).toInt()) / 2.0f
        val startX =
            ((if (layoutDirection != MeasureConstraints.Ltr) horizontalBias * -1 else horizontalBias) + 1) * centerX
        val startY = (1 + verticalBias) * centerY

        // Example: space 100x50, size 40x10, Ltr, bias (1, 0): centerX 30 and startX 60, centerY
        // 20 and startY 20, so the packed result is (60, 20).
        val finalX = Math.round(startX)
        val finalY = Math.round(startY)
        // The y value is masked so that a negative offset does not spill sign bits into the x
        // half.
        return (finalX.toLong() shl 32) or (finalY.toLong() and 0xFFFFFFFFL)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false
        // compareTo is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals in line with Float.hashCode.
        return horizontalBias.compareTo(other.horizontalBias) == 0 && verticalBias.compareTo(other.verticalBias) == 0
    }

    override fun hashCode(): Int {
        return (horizontalBias.hashCode() * 31) + verticalBias.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("BiasAlignment(horizontalBias=")
        sb.append(horizontalBias)
        sb.append(", verticalBias=")
        sb.append(verticalBias)
        sb.append(')')
        return sb.toString()
    }

    class Vertical(val bias: Float) : Alignment.AxisAlignment {
        override fun align(size: Int): Int {
            // Here size is the free room along the axis; bias 1 with size 30 gives round(2 * 15) =
            // 30, and bias -1 gives 0.
            return Math.round((1 + bias) * (size / 2.0f))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Vertical) return false
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder("Vertical(bias=")
            sb.append(bias)
            sb.append(')')
            return sb.toString()
        }
    }

    class Horizontal(val bias: Float) {
        fun align(size: Int, layoutDirection: MeasureConstraints): Int {
            val mappedBias = if (layoutDirection != MeasureConstraints.Ltr) bias * -1 else bias
            return Math.round((1 + mappedBias) * (size / 2.0f))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Horizontal) return false
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder("Horizontal(bias=")
            sb.append(bias)
            sb.append(')')
            return sb.toString()
        }
    }
}

// Stand-in for the UI toolkit's offset: two floats packed in one long.
package geometry

class PackedFloats(@JvmField val bits: Long) {
    companion object {
        /** Whether every bit set in mask is set in bits (the unspecified pair when mask is two NaNs). */
        @JvmStatic
        fun matchesMask(bits: Long, mask: Long): Boolean = (bits and mask) == mask

        /** An offset along one axis packed as (x, y) float bits: axis 1 is x, any other y. */
        @JvmStatic
        fun pack(axis: Int, value: Float): Long {
            val x = if (axis == 1) value else 0f
            val y = if (axis == 1) 0f else value
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
        }
    }
}

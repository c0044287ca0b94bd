// Stand-in for the UI toolkit's offset: two floats packed in one long.
package geometry

class PackedFloats(val bits: Long) {
    companion object {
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

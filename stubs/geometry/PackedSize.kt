// Stand-in for the UI toolkit's size: width and height floats packed in one long.
package geometry

class PackedSize(val packedValue: Long) {
    companion object {
        /** True when the width or the height is zero or less. */
        @JvmStatic
        fun isEmpty(packed: Long): Boolean =
            Float.fromBits((packed shr 32).toInt()) <= 0f || Float.fromBits(packed.toInt()) <= 0f
    }
}

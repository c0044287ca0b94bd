/*
 * Keeps every value in [-2, 2]. Both reference conversions clamp the first three components in
 * place and return the caller's own array. Packing and color conversion clamp before building
 * their result, and the reported bounds are the same for every component.
 */
package app.bridge

import app.graphics.ColorPacker

/** Mapper that limits every component to the range [-2, 2]. */
class ClampedFloatMapper(name: String, model: Long, id: Int) : ValueMapper(name, model, id) {
    /**
     * Arrays shorter than three elements throw, and elements after index 2 are left unchanged.
     */
    override fun toReference(values: FloatArray): FloatArray {
        values[0] = values[0].coerceIn(-2.0f, 2.0f)
        values[1] = values[1].coerceIn(-2.0f, 2.0f)
        values[2] = values[2].coerceIn(-2.0f, 2.0f)
        return values
    }

    override fun maxValue(component: Int): Float {
        return 2.0f
    }

    override fun minValue(component: Int): Float {
        return -2.0f
    }

    override fun fromReference(values: FloatArray): FloatArray {
        values[0] = values[0].coerceIn(-2.0f, 2.0f)
        values[1] = values[1].coerceIn(-2.0f, 2.0f)
        values[2] = values[2].coerceIn(-2.0f, 2.0f)
        return values
    }

    override fun toPackedPair(n: Float, n2: Float, n3: Float): Long {
        val first = n.coerceIn(-2.0f, 2.0f)
        val second = n2.coerceIn(-2.0f, 2.0f)
        // Clamped x goes into the high 32 bits and clamped y into the low 32 bits. The mask stops
        // a negative bit pattern, such as -1.0f, from sign-extending into the high half.
        return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
    }

    override fun clampValue(n: Float, n2: Float, n3: Float): Float {
        // Only the third argument is clamped. For example, 3.5 gives 2.0 and -7 gives -2.0.
        var value = n3
        if (value < -2.0f) {
            value = -2.0f
        }
        if (value > 2.0f) {
            return 2.0f
        }
        return value
    }

    override fun toColor(n: Float, n2: Float, n3: Float, alpha: Float, colorSpace: ValueMapper): Long {
        return ColorPacker.pack(
            n.coerceIn(-2.0f, 2.0f),
            n2.coerceIn(-2.0f, 2.0f),
            n3.coerceIn(-2.0f, 2.0f),
            alpha,
            colorSpace
        )
    }
}

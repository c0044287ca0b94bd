// Stand-in for the text library's span and paragraph attribute types that MediaUtils fills with defaults.
package style

class BaselineShift(val multiplier: Float)

class GeometricTransform(val scaleX: Float, val skewX: Float) {
    companion object {
        @JvmField
        val DEFAULT = GeometricTransform(1.0f, 0.0f)
    }
}

object LineBreak {
    /** Simple strategy, normal strictness, no word break, packed as the library packs them. */
    const val DEFAULT = 0x010101
}

class TextDecoration(val mask: Int) {
    companion object {
        @JvmField
        val DEFAULT = TextDecoration(0)
    }
}

class TextIndent(val firstLine: Long, val restLine: Long) {
    companion object {
        @JvmField
        val DEFAULT = TextIndent(0L, 0L)
    }
}

class TextMotion(val linearity: Int, val subpixelTextPositioning: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = TextMotion(2, false)
    }
}

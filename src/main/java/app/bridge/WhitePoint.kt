/*
 * Holds an x, y chromaticity pair with value-based equality, hashing and text form.
 */
package app.bridge

class WhitePoint(val x: Float, val y: Float) {

    fun toXyz(): FloatArray {
        val x = this.x
        val y = this.y
        // Scales the point so that Y is 1. For example, x=0.25 and y=0.5 give [0.5, 1, 0.5]. A y
        // of 0 yields infinite or NaN components.
        return floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WhitePoint) {
            return false
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the float hashCode used below.
        return java.lang.Float.compare(this.x, other.x) == 0 && java.lang.Float.compare(this.y, other.y) == 0
    }

    override fun hashCode(): Int {
        return this.x.hashCode() * 31 + this.y.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("WhitePoint(x=")
        sb.append(this.x)
        sb.append(", y=")
        sb.append(this.y)
        sb.append(')')
        return sb.toString()
    }
}

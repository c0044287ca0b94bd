/*
 * Holds three mutable float components as a FloatVector indexed 0 to 2, with copying, zeroing and
 * equality that compares all three values.
 */
package animation

import app.fling.MultiHandler

class AnimationVector3D(
    var v1: Float,
    var v2: Float,
    var v3: Float
) : FloatVector() {
    val size = 3

    override operator fun get(index: Int): Float = when (index) {
        0 -> v1
        1 -> v2
        2 -> v3
        else -> 0f
    }

    override fun size(): Int = size

    /**
     * The copy is independent: later set or clear calls on either vector leave the other
     * unchanged.
     */
    override fun copy(): FloatVector = AnimationVector3D(v1, v2, v3)

    override fun clear() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    /**
     * Indices outside 0..2 are ignored on write and read back as 0f in get, so no bounds exception
     * is thrown.
     */
    override fun set(value: Float, index: Int) = when (index) {
        0 -> {
            v1 = value
        }

        1 -> {
            v2 = value
        }

        2 -> {
            v3 = value
        }

        else -> {}
    }

    override fun equals(other: Any?): Boolean {
        return other is AnimationVector3D
                && other.v1 == v1
                && other.v2 == v2
                && other.v3 == v3
    }

    override fun hashCode(): Int {
        var result = v1.hashCode() * 31
        result = MultiHandler.mixFloatHash(v2, result, 31)
        result += v3.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
    }
}

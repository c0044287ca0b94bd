// Stand-in for the UI toolkit's focus direction and its shared location buffer.
package focus

/** 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down. */
class FocusDirection(val value: Int) {
    override fun equals(other: Any?): Boolean = other is FocusDirection && other.value == value

    override fun hashCode(): Int = value
}

object FocusBuffers {
    /** Reused by each lookup of a view's position in its window. */
    @JvmField
    val location = IntArray(2)
}

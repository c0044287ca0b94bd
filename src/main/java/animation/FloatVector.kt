/*
 * Defines an abstract float container with indexed access, clearing, copying and size.
 */
package animation

abstract class FloatVector {
    abstract operator fun get(i: Int): Float

    abstract fun set(value: Float, i: Int)

    abstract fun clear()

    abstract fun copy(): FloatVector

    abstract fun size(): Int
}

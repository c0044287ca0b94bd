/*
 * Interpolator is a VectorCurve that by default reports itself unfinished.
 */
package animation

interface Interpolator<V : FloatVector> : VectorCurve<V> {
    override val isFinished: Boolean
        get() = false
}

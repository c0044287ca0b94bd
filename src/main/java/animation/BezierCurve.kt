/*
 * Builds a cubic curve when a final vector is given, or a quadratic one from x and y alone, wraps
 * it in a CurveDelegate and hands interpolate, velocity, duration and resolve calls to that
 * delegate unchanged.
 */
package animation

class BezierCurve<V : FloatVector>(
    x: Float,
    y: Float,
    finalVector: V?
) : Interpolator<V> {
    init {
        // Reading the field makes sure the shared curve tables have been set up.
        CurveTables.initToken
    }

    val delegate: CurveDelegate<V> = CurveDelegate(
        if (finalVector != null) {
            CubicCurve(x, y, finalVector)
        } else {
            QuadCurve(x, y)
        }
    )

    /**
     * Reports false whatever state the delegate is in.
     */
    override val isFinished: Boolean
        get() = false

    override fun interpolate(time: Long, startValue: V, endValue: V, startVelocity: V): V {
        return delegate.interpolate(time, startValue, endValue, startVelocity)
    }

    override fun interpolateVelocity(time: Long, startValue: V, endValue: V, startVelocity: V): V {
        return delegate.interpolateVelocity(time, startValue, endValue, startVelocity)
    }

    override fun getDurationNanos(startValue: V, endValue: V, startVelocity: V): Long {
        return delegate.getDurationNanos(startValue, endValue, startVelocity)
    }

    override fun resolve(startValue: V, endValue: V, startVelocity: V): V {
        return delegate.resolve(startValue, endValue, startVelocity)
    }
}

/*
 * Wraps a TimedFloatCurve built from the duration and time source in a CurveDelegate, and casts it
 * to FloatVector so interpolation calls pass straight through; duration queries are answered
 * locally.
 */
package animation

class TimedCurve<V : FloatVector>(
    @JvmField val duration: Int,
    timeSource: TimeSource
) : Interpolator<FloatVector> {

    val delegate: CurveDelegate<V> = CurveDelegate(TimedFloatCurve(duration, timeSource))

    @Suppress("UNCHECKED_CAST")
    override fun interpolate(
        time: Long,
        startValue: FloatVector,
        endValue: FloatVector,
        startVelocity: FloatVector
    ): FloatVector {
        return (delegate as CurveDelegate<FloatVector>).interpolate(time, startValue, endValue, startVelocity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun interpolateVelocity(
        time: Long,
        startValue: FloatVector,
        endValue: FloatVector,
        startVelocity: FloatVector
    ): FloatVector {
        return (delegate as CurveDelegate<FloatVector>).interpolateVelocity(time, startValue, endValue, startVelocity)
    }

    override fun getDurationNanos(
        startValue: FloatVector,
        endValue: FloatVector,
        startVelocity: FloatVector
    ): Long {
        // Ignores the vectors and treats the sum as milliseconds: start 0 plus duration 300 gives
        // 300,000,000 nanoseconds.
        return (getStartTime() + getDuration()) * 1000000L
    }

    /**
     * The start offset is fixed at zero.
     */
    fun getStartTime(): Int = 0
    fun getDuration(): Int = duration
}

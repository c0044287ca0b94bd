/*
 * Declares how a float moves over time. The default createTimeline wraps the implementation in an
 * InterpolatedTimeline, and getEndVelocity asks getVelocity for the rate at the time
 * getDurationNanos returns.
 */
package animation

interface FloatInterpolator : CloseMediaCallback<Float> {
    override fun createTimeline(timeline: CueTimeline): Timeline {
        return InterpolatedTimeline(this)
    }

    fun getEndVelocity(startValueUs: Float, endValueUs: Float, value: Float): Float {
        return getVelocity(getDurationNanos(startValueUs, endValueUs, value), startValueUs, endValueUs, value)
    }

    fun getValue(timeUs: Long, startValue: Float, endValue: Float, value: Float): Float

    fun getVelocity(timeUs: Long, startValue: Float, endValue: Float, value: Float): Float

    fun getDurationNanos(startValue: Float, endValue: Float, value: Float): Long
}

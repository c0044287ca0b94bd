/*
 * Interpolates a float from startValue to endValue over durationUs microseconds. The time is
 * clamped to the offsetUs..offsetUs + durationUs window, turned into a fraction, reshaped by
 * timeSource.op and blended linearly. getVelocity gets its rate by sampling getValue twice, one
 * millisecond apart.
 */
package animation

class AdBannerState(
    val mode: Int,
    val timeSource: TimeSource,
) : FloatInterpolator {

    /**
     * mode counts whole seconds, so mode 3 gives 3,000,000 µs and mode 0 gives zero duration.
     */
    val durationUs = mode * 1000_000L
    val offsetUs = 0L * 1000_000L

    override fun getValue(timeUs: Long, startValue: Float, endValue: Float, value: Float): Float {
        var normalizedTimeUs = timeUs - offsetUs
        if (normalizedTimeUs < 0L) {
            normalizedTimeUs = 0L
        }

        if (normalizedTimeUs > durationUs) {
            normalizedTimeUs = durationUs
        }

        // With zero duration the division would be 0/0, so the fraction is pinned at 1 instead.
        val fraction: Float = if (mode == 0) {
            1f
        } else {
            normalizedTimeUs / durationUs.toFloat()
        }

        val editFrace = timeSource.op(fraction)
        return startValue * (1 - editFrace) + (editFrace * endValue)
    }

    override fun getVelocity(timeUs: Long, startValue: Float, endValue: Float, value: Float): Float {
        var normalizedTimeUs = timeUs - offsetUs
        if (normalizedTimeUs < 0L) {
            normalizedTimeUs = 0L
        }

        if (normalizedTimeUs > durationUs) {
            normalizedTimeUs = durationUs
        }

        var maskSample = durationUs
        if (normalizedTimeUs <= durationUs) {
            maskSample = normalizedTimeUs
        }

        // At time zero there is no earlier millisecond to difference against, so the passed-in
        // value is returned unchanged.
        if (maskSample == 0L) {
            return value
        }

        // Velocity over the last millisecond before the sample time.
        val lastCuePosition = getValue(maskSample - 1000L, startValue, endValue, value)
        val currentCuePosition = getValue(maskSample, startValue, endValue, value)
        // For example, mode 2 from 0 to 10 at 2,000,000 gives (10 − 9.995) × 1000 = 5.
        return (currentCuePosition - lastCuePosition) * 1000f
    }

    override fun getDurationNanos(startValue: Float, endValue: Float, value: Float): Long {
        return offsetUs + durationUs
    }
}

/*
 * Derives a fling's distance and its duration in milliseconds from an initial velocity and a
 * screen density, using a logarithmic deceleration curve. getFlingInfo calls computeDeceleration
 * first and feeds its logarithm into two exponentials.
 */
package app.fling

import androidx.compose.ui.unit.Density

/**
 * Calculates fling distance and duration based on velocity using Android's fling physics.
 */
public class FlingCalculator(
    public val initialVelocity: Float,
    public val metrics: Density
) {

    // Physical deceleration coefficient, scaled by the screen density.
    public val flingFriction: Float = metrics.density * 386.0878f * 160.0f * 0.84f

    public fun getFlingInfo(viewportSize: Float): FlingInfo {
        val deceleration = computeDeceleration(viewportSize)

        val decelRate = DecelerationConstants.DECELERATION_RATE.toDouble()
        // With DECELERATION_RATE about 2.358, this factor is about 1.736, and the 1/(rate - 1)
        // exponent used for duration is about 0.736.
        val decelerationFactor = decelRate / (decelRate - 1.0)
        val velocity = flingFriction * initialVelocity

        val distance = (velocity * Math.exp(decelerationFactor * deceleration)).toFloat()
        val duration = (1000.0 * Math.exp(deceleration / (decelRate - 1.0))).toLong()

        return FlingInfo(viewportSize, distance, duration)
    }

    public fun computeDeceleration(distance: Float): Double {
        val velocity = initialVelocity * flingFriction
        // A zero distance gives log(0), which is negative infinity.
        return Math.log((Math.abs(distance) * 0.35f).toDouble() / velocity)
    }

    public data class FlingInfo(
        public val initialVelocity: Float,
        public val distance: Float,
        public val duration: Long
    )
}

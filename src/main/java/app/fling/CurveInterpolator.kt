/*
 * Precomputes a 101-entry table that samples a cubic Bezier easing curve at evenly spaced x from 0
 * to 1, filled once when the object initializes. lookup clamps its input, finds the table segment
 * it falls in and returns both the linearly interpolated curve value and that segment's slope as a
 * FlingResult.
 */
package app.fling

import action.MultiTypeHandler

import kotlin.math.abs

import ranges.RangeUtils

object CurveInterpolator {
    @JvmField
    val easingTable: FloatArray = FloatArray(101)

    init {
        val precisionTable = FloatArray(101)
        var t0 = 0.0f
        // t0 is not reset for each sample: x grows with t and the targets grow with i, so the
        // previous solution stays a valid lower bound and narrows each search.
        var precisionT0 = 0.0f

        // Cubic-bezier(0.175, 0.5, 0.35, 1).
        for (i in 0..99) {
            val targetX: Float = i.toFloat() / 100
            var t1 = 1.0f
            var t = 0.0f
            var mid = 0.0f
            var start = 0.0f
            var end = 0.0f
            while (true) {
                // Bisects t until the curve's x is within 0.00001 of i/100; at i = 0 the search
                // drives t toward 0, so easingTable[0] ends near 0.
                t = (t1 - t0) / 2.0f + t0
                mid = 1.0f - t
                start = t * 3.0f * mid
                end = t * t * t
                val x = (t * 0.35000002f + mid * 0.175f) * start + end
                if (abs(x - targetX) < 0.00001) {
                    break
                }
                if (x > targetX) {
                    t1 = t
                    continue
                }
                t0 = t
            }
            // Stores the curve's y at the t just found.
            easingTable[i] = (mid * 0.5f + t) * start + end

            t1 = 1.0f
            while (true) {
                t = (t1 - precisionT0) / 2.0f + precisionT0
                mid = 1.0f - t
                start = t * 3.0f * mid
                end = t * t * t
                val y = (mid * 0.5f + t) * start + end
                if (abs(y - targetX) < 0.00001) {
                    break
                }
                if (y > targetX) {
                    t1 = t
                    continue
                }
                precisionT0 = t
            }
            precisionTable[i] = (t * 0.35000002f + mid * 0.175f) * start + end
        }
        precisionTable[100] = 1.0f
        // The loop stops at 99, so the endpoint is set directly to 1.
        easingTable[100] = 1.0f
    }

    @JvmStatic
    fun lookup(x: Float): FlingResult {
        var derivative = 0.0f
        var y = 1.0f
        val clampedX = RangeUtils.clamp(x, 0.0f, 1.0f)
        // Truncates to a segment index: 0.255 falls in segment 25, between 0.25 and 0.26, and its
        // slope is the difference of entries 26 and 25 divided by 0.01.
        val idx = (clampedX * 100).toInt()

        // An input of 1 or more gives index 100, which skips interpolation and returns 1 with
        // slope 0.
        if (idx < 100) {
            val x1 = idx.toFloat() / 100
            val x2 = (idx + 1).toFloat() / 100
            val y1 = easingTable[idx]
            val y2 = easingTable[idx + 1]

            derivative = (y2 - y1) / (x2 - x1)
            y = MultiTypeHandler.scaleAndOffset(clampedX, x1, derivative, y1)
        }
        return FlingResult(y, derivative)
    }

    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )
}

/*
 * Supplies a default step computation and a shared default instance.
 */
package app.callbacks

import animation.createSharedEasing
import kotlin.math.abs

interface Clamping {
    fun updateStep(offset: Float, velocity: Float, anchorPoint: Float): Float {
        val position = velocity + offset
        // With offset 5, velocity 10 and anchor 12, the position is 15 and passes this check; diff
        // is 3, and the smaller magnitude, 3, is returned.
        if ((offset >= 0f && position <= anchorPoint) || (offset < 0f && position > anchorPoint)) {
            return 0f
        }
        val diff = position - anchorPoint
        return if (abs(offset) < abs(diff)) offset else diff
    }

    companion object DEFAULT {
        val SHARED_EASING = createSharedEasing()
        val DEFAULT_CURVE: Clamping = object : Clamping {}
    }
}

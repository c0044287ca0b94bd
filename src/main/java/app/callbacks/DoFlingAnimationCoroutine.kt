/*
 * Runs one fling on a single scroll axis inside a scroll scope. The initial velocity is reduced to
 * its component along the scroll orientation and then animated with the scroll logic's decay spec.
 * A callback applies each step of that animation to the scope, and the velocity left afterwards is
 * written back into the shared reference.
 */
package app.callbacks

import OooOoO0.OooOO0_2
import OooOoO0.OoooOo0_2
import OooOoO0.OoooOoO_2
import OooOoO0.Oooooo_2
import OooOoO0.o000000o_2
import androidx.compose.foundation.gestures.FlingCancellationException
import kotlin.jvm.internal.OooOoOO_2
import kotlin.math.abs

class DoFlingAnimationCoroutine(
    val scrollLogic: o000000o_2,
    val velocityRef: OooOoOO_2,
    val initialVelocity: Long,
) : suspend (OoooOo0_2) -> Unit {

    class FlingCancelCallback(
        val scrollLogic: o000000o_2,
        val scope: OoooOo0_2
    ) : Oooooo_2 {
        /**
         * Returns the amount actually applied, converting the step through the scroll logic on
         * both sides of the scope call; a zero step never throws.
         */
        override fun OooO00o(f: Float): Float {
            val isOpen = scrollLogic.OooO0oo.invoke() as Boolean
            // Any remaining movement while the fling may no longer continue ends it
            if (abs(f) != 0.0f && !isOpen) {
                throw FlingCancellationException()
            }
            val convertFromPosition = scrollLogic.OooO0o0(scrollLogic.OooO0oo(f))
            val invoke = scrollLogic.OooO0oO(scope.OooO0O0(2, convertFromPosition))
            return scrollLogic.OooO0Oo(invoke)
        }
    }

    override suspend fun invoke(scope: OoooOo0_2) {
        val floatRef = velocityRef
        // Previous value of the shared reference, read before the fling starts and passed back in
        // when the result is written.
        val j = floatRef.OooOo0o

        val flingCallback = FlingCancelCallback(scrollLogic, scope)

        val decayAnimationSpec = scrollLogic.OooO0OO
        val numValue = scrollLogic.OooO0Oo(
            if (scrollLogic.OooO0Oo == OoooOoO_2.Horizontal) o0000O0.OooOOOO_2.OooO0O0(initialVelocity) else o0000O0.OooOOOO_2.OooO0OO(initialVelocity)
        )
        val targetedFling = o.OooO0o0_2.OooO0Oo(
            decayAnimationSpec.OooO0O0,
            OooOO0_2(numValue, decayAnimationSpec, flingCallback, null)
        )

        // Remaining velocity from the animation, converted through the same scroll logic call used
        // for the start velocity.
        val targetVelocity = scrollLogic.OooO0Oo((targetedFling as Number).toFloat())

        // Puts the remaining velocity in the first slot for horizontal and the second for
        // vertical, with 0.0f in the other slot.
        floatRef.OooOo0o = if (scrollLogic.OooO0Oo == OoooOoO_2.Horizontal) {
            o0000O0.OooOOOO_2.OooO00o(targetVelocity, 0.0f, 2, j)
        } else {
            o0000O0.OooOOOO_2.OooO00o(0.0f, targetVelocity, 1, j)
        }
    }
}

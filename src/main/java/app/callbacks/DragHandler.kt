package app.callbacks

import animation.ActionState

/**
 * Feeds each animation frame into [flingCalculator] and stops the animation
 * when the scroll consumes noticeably less than asked or [stopCheck] reports the end.
 */
class DragHandler(
    val offsetRef: kotlin.jvm.internal.Ref.FloatRef,
    val flingCalculator: FlingCalculator,
    val decayState: EditClickListener,
    val stopCheck: PropertyKey,
) : (Any?) -> Unit
{ override fun invoke(value: Any?)
{ val currentState = value as ActionState

val nextValue = (currentState.valueRef.value as kotlin.Number).toFloat()

val delta = nextValue - offsetRef.element

// NaN deltas and deltas under half a unit are not applied, but the stop check still runs.
if (!DragThresholds.isNearZero(delta))
{ val nextVelocity = flingCalculator.decay(decayState, delta)
 // Stops when decay returns a value 0.5 or more away from delta, e.g. delta 10 with result 4.
 if (!DragThresholds.isNearZero(delta - nextVelocity))

{ currentState.flag.value = false
currentState.onFinished()
return
 }

offsetRef.element += delta
 }

if (stopCheck.invoke(offsetRef.element) as kotlin.Boolean)
{ currentState.flag.value = false
currentState.onFinished()
return
 }
}
}

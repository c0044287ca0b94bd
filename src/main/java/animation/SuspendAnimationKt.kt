/*
 * Runs a frame-driven animation as a suspend function: animate sets up the first frame, then keeps
 * awaiting frames until the state's isRunning is false. applyFrame turns a frame time, scaled by
 * the context's duration scale, into a value and velocity from the callback, copies them into the
 * mapper through syncState and reports the state to onFrame. Infinite callbacks get frames from
 * AdSdkContext.runFrame, the rest from the context's FrameClock.
 */
package animation

import app.compose.runtime.FrameClock
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import ui.layout.ScaleFactor

suspend fun <T, V : FloatVector> animate(
    mapper: Mapper<T, V>,
    callback: Callback<T, V>,
    startTime: Long,
    onFrame: (ActionState<T, V>) -> Unit,
) {
    var timeNanos = startTime

    val startValue = callback.getValueFromNanos(0)
    val startVelocity = callback.getVelocityVectorFromNanos(0)

    val animationState = Ref.ObjectRef<ActionState<T, V>>()

    try {
        // Long.MIN_VALUE means no start time was given, so the first frame is awaited with a
        // callback holding the play-time-0 value and velocity, and the loop below needs
        // animationState.element set by then; otherwise the state starts at startTime and that
        // moment is applied at once.
        if (timeNanos == Long.MIN_VALUE) {
            val context = getDurationScale(coroutineContext)
            val frameCallback = AppResources(
                ref = animationState,
                target = startValue,
                callback = callback,
                velocityVector = startVelocity,
                mapper = mapper,
                context = context,
                onFrame = onFrame
            )
            if (callback.isInfinite) {
                AdSdkContext.runFrame(frameCallback)
            } else {
                FrameClock.fromContext(coroutineContext).withFrameNanos(DeleteClickListener(frameCallback, 0))
            }
        } else {
            val state = ActionState(
                startValue,
                callback.getConverter(),
                startVelocity,
                timeNanos,
                callback.getDuration(),
                timeNanos,
                DateListener(mapper, 0)
            )

            applyFrame(
                animationState = state,
                frameTimeNanos = timeNanos,
                context = getDurationScale(coroutineContext),
                callback = callback,
                mapper = mapper,
                onFrame = onFrame
            )
            animationState.element = state
        }

        while (animationState.element!!.isRunning.value as Boolean) {
            val context = getDurationScale(coroutineContext)
            val frameCallback = TimedStateUpdater(animationState, context, callback, mapper, onFrame)
            if (callback.isInfinite) {
                AdSdkContext.runFrame(frameCallback)
            } else {
                FrameClock.fromContext(coroutineContext).withFrameNanos(DeleteClickListener(frameCallback, 0))
            }
        }
    } catch (e: CancellationException) {
        // On cancellation the state stops, and the mapper is marked stopped only if its last frame
        // time still matches this state's, before the exception is rethrown.
        animationState.element?.isRunning?.value = false
        if (animationState.element?.lastFrameTimeNanos == mapper.lastFrameTimeNanos) {
            mapper.isRunning = false
        }
        throw e
    }
}

fun <T, V : FloatVector> applyFrame(
    animationState: ActionState<T, V>,
    frameTimeNanos: Long,
    context: Float,
    callback: Callback<T, V>,
    mapper: Mapper<T, V>,
    onFrame: (ActionState<T, V>) -> Unit
) {
    // A scale of 0 jumps straight to the full duration. Otherwise, starting at 1,000,000 ns with a
    // frame at 17,000,000 ns and scale 2.0, play time is 8,000,000 ns.
    val playTime = if (context == 0.0f) {
        callback.getDurationNanos()
    } else {
        ((frameTimeNanos - animationState.startTimeNanos) / context).toLong()
    }

    animationState.lastFrameTimeNanos = frameTimeNanos
    animationState.value = callback.getValueFromNanos(playTime)
    animationState.velocityVector = callback.getVelocityVectorFromNanos(playTime)

    if (callback.isFinished(playTime)) {
        animationState.finishedTimeNanos = animationState.lastFrameTimeNanos
        animationState.isRunning.value = false
    }

    syncState(animationState, mapper)
    onFrame.invoke(animationState)
}

fun getDurationScale(context: CoroutineContext): Float {
    // With no ScaleFactor in the context the scale is 1.0; a negative or NaN scale is reported but
    // still returned unchanged.
    val scaleFactor = context[ScaleFactor.KEY]?.scale ?: 1.0f
    // NaN fails this check as well
    if (!(scaleFactor >= 0.0f)) {
        ErrorLog.report("negative scale factor")
    }
    return scaleFactor
}

fun <T, V : FloatVector> syncState(animationState: ActionState<T, V>, mapper: Mapper<T, V>) {
    val newValue = animationState.value
    mapper.valueState.value = newValue
    var currentVelocityVector = mapper.velocityVector
    val newVelocityVector = animationState.velocityVector
    val size = currentVelocityVector.size()
    // Copies component by component into the mapper's existing vector, using that vector's size,
    // instead of replacing it.
    for (i in 0 until size) {
        currentVelocityVector.set(newVelocityVector.get(i), i)
    }
    mapper.lastFrameTimeNanos = animationState.lastFrameTimeNanos
    mapper.finishedTimeNanos = animationState.finishedTimeNanos
    mapper.isRunning = animationState.isRunning.value as Boolean
}

/*
 * Passes each frame time, as a Long, to applyFrame together with the ActionState in the shared
 * reference, the scale and the three callbacks; a null reference element throws.
 */
package animation

import kotlin.Function1 as ResultCallback2
import kotlin.jvm.internal.Ref

internal class TimedStateUpdater(
    private val valueRef: Ref.ObjectRef<*>,
    private val scale: Float,
    private val callbackA: Callback,
    private val callbackB: Mapper,
    private val callbackC: ResultCallback2<Any?, Any?>
) : ResultCallback2<Any, Any> {
    override fun invoke(frameTimeNanos: Any): Any {
        applyFrame(valueRef.element!! as ActionState, frameTimeNanos as Long, scale, callbackA, callbackB, callbackC)
        return Unit
    }

}

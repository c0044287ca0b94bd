/*
 * Builds a CallbackEventHandler from a StateListener and an EventTracker, looking up GetAdApi in
 * DependencyContainer on every call; arguments of the wrong type throw ClassCastException.
 */
package app.ads4

import kotlin.Function2 as BinaryFunction

class EventCallbackFactory(
        val config: ImpressionController
) : BinaryFunction<Any, Any, Any> {

    override fun invoke(cb: Any, et: Any): Any {
        val state = DependencyContainer.Holder.instance.components().adApiReference().get() as GetAdApi
        return CallbackEventHandler(
            cb as StateListener,
            et as EventTracker,
            config,
            state
        )
    }
}

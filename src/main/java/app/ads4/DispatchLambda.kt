/*
 * Runs one deferred action chosen by kind, casting target to the type that action needs. Kind 0
 * returns a pair of an AdComponentHolder's two actions, and kind 1 sends BUFFER_END to a
 * NativeBridgeCommand's impression controller. Any other value dispatches an EventDispatcher's
 * stored event.
 */
package app.ads4

import events.EventDispatcher

// Runs one of several deferred actions, selected by kind.
class DispatchLambda(val target: Any, val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        COMPONENT_HOLDER -> {
            val self = target as AdComponentHolder
            ActionPair(
                self.bufferStartAction.value as BufferStartAction,
                self.templateCloseAction.value as TemplateCloseAction
            )
        }
        NATIVE_COMMAND -> {
            val self = target as NativeBridgeCommand
            try {
                val controller = self.impressionController
                if (controller != null) {
                    controller.setCallback(PlayerEvent.BUFFER_END)
                } else {
                    Logger2.warn("Impression interface is missing in runBufferEnd", null)
                }
            } catch (e: Exception) {
                Logger2.error("Invalid buffer end command", e)
            }
            Unit
        }
        else -> {
            val self = target as EventDispatcher
            // Throws NullPointerException when event is null; only the kind 1 branch catches
            // exceptions.
            self.dispatch(self.event!!, self.payload)
            Unit
        }
    }

    companion object {
        const val COMPONENT_HOLDER = 0
        const val NATIVE_COMMAND = 1
    }
}

/*
 * Runs one of three deferred jobs by kind: kind 0 fetches the callback reference, kind 1 signals
 * video completion, and any other kind returns the buffer holder's player.
 */
package app.ads4

import video.VideoBufferHolder

class DeferredVideoEnd(
    private val source: Any?,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> (source as ComponentFactory).container.sdkComponents.getSecondaryComponent().getCallbackRef()
        1 -> {
            val self = source as NativeBridgeCommand
            // A missing webViewLoaded is only logged, and any exception is logged instead of
            // thrown, so the job always returns Unit.
            try {
                self.webViewLoaded?.setCallback(PlayerEvent.COMPLETE)
                    ?: Logger2.log("Impression interface is missing in runVideoFinished")
            } catch (e: Exception) {
                Logger2.logError("Invalid buffer end command", e)
            }
            Unit
        }
        else -> (source as VideoBufferHolder).getPlayer()
    }
}

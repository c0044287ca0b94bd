package app.capture

/**
 * The capture encoders' link back to the controller.
 */
object CaptureService2 {
    /** Told each time an encoder starts, stops or goes idle. */
    fun interface StatusHandler {
        fun handleCaptureAction(action: EncoderState)
    }
}

package app.capture

/**
 * The encoder step that failed when an encoder reports a state change.
 */
enum class EncoderAction {
    /** Feeding input to the encoder. */
    ENQUEUE,
}

package app.capture

/**
 * What an encoder reports to the capture controller.
 */
enum class EncoderState { IDLE, ENCODE_START, STOPPED }

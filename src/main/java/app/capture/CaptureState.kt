package app.capture

/**
 * Screen capture progress: idle, waiting for permission and projection, or frames being captured.
 */
enum class CaptureState { IDLE, PREPARING, CAPTURING }

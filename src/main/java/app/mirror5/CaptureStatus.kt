package app.mirror5

/**
 * The web mirror's progress: from no receiver, through the TV page connecting and capture being
 * ready, to frames being captured and sent.
 */
enum class CaptureStatus { DISCONNECTED, CONNECTING, RECEIVER_READY, CAPTURE_READY, CAPTURING, MIRRORING }

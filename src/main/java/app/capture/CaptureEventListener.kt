package app.capture

/**
 * Receives capture events.
 */
interface CaptureEventListener {
    /**
     * subType is Any, so implementers cast it according to eventType.
     */
    fun onCaptureEvent(event: CaptureEvent)
}

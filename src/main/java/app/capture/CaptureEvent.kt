package app.capture

import app.mirror2.MirrorEventType

/**
 * Parameter carrier for capture events.
 */
data class CaptureEvent(
    val eventType: MirrorEventType,
    val subType: Any,
    val param: Int?,
)

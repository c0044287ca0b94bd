/*
 * Holds one content capture event's id, timestamp, type and optional structure.
 */
package app.dispatch2

import contentcapture.ViewStructureHolder

data class ContentCaptureEvent(
    val id: Int, val timestamp: Long, val type: ContentCaptureEventType, val structureCompat: ViewStructureHolder?,
)

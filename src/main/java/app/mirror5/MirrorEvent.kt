/*
 * Immutable value delivered to MirrorManager event listeners: event type, subtype and parameter.
 */
package app.mirror5

import app.mirror2.MirrorEventType

data class MirrorEvent(
    val eventType: MirrorEventType,
    val subType: Any?,
    val param: Any?
) {
    override fun toString(): String =
        "MirrorEvent(eventType=$eventType, subType=$subType, param=$param)"
}

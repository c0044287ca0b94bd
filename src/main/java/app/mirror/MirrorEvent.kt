/*
 * Bundles a mirror event type with an untyped subtype and an optional parameter.
 */
package app.mirror

import app.mirror2.MirrorEventType

data class MirrorEvent(
    val eventType: MirrorEventType,
    val subType: Any,
    val param: String?,
)

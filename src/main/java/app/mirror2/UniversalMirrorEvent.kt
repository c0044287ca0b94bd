/*
 * Carries an event type and optional untyped details that dispatchEvent inspects.
 */
package app.mirror2

data class UniversalMirrorEvent
internal constructor(
    val eventType: MirrorEventType,
    val subType: Any? = null,
    val param: Any? = null
)

/*
 * Immutable event pairing a brand event type with an optional untyped payload.
 */
package app.event

data class InfraredEvent constructor(val eventType: BrandEventType, val param: Any?) {
}

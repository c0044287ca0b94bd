/*
 * Holds one dispatched event: its kind, subtype, tag or host, and optional pair.
 */
package firetv.mirror

data class MirrorEvent(
    val eventType: CloseMediaCallback,
    val subType: Enum<*>,
    val param: Any?,
    val subParam: Pair<*, *>?
)

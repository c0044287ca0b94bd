package app.mirror

data class MirrorEvent(
    val eventType: EventType,
    val subType: Any,
    val param: String?,
)

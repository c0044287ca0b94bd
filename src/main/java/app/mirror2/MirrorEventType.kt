package app.mirror2

/**
 * Kind of a UniversalMirrorEvent: a connection status, an error, a pairing result, a prepare result
 * or a backend-specific event.
 */
enum class MirrorEventType { STATUS, ERROR, PAIR, PREPARE, CUSTOM }

package app.mirror2

/**
 * Where a mirror session stands, from no connection to frames flowing to the receiver.
 */
enum class MirrorConnectionState { DISCONNECTED, CONNECTING, OPENING, MIRRORING }

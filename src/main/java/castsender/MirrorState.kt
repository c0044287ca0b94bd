package castsender

/**
 * The Google Cast mirror sender's connection: requested, connected once capture is asked for, and
 * mirroring once capture runs.
 */
enum class MirrorState { DISCONNECTED, CONNECTING, CONNECTED, MIRRORING }

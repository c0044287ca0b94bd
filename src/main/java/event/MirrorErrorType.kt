package event

/**
 * Why the Google Cast sender reported an ERROR event; sent as the event's subtype.
 */
enum class MirrorErrorType {
    CONNECT_FAILED,
}

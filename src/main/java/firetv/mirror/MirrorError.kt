package firetv.mirror

/** Why the Fire TV mirror stopped or could not start. */
enum class MirrorError {
    /** The connection to the receiver closed or could not be made. */
    CLOSED,
    /** A packet could not be sent. */
    SEND_FAILED,
    /** The receiver is already mirroring another sender. */
    RECEIVER_OCCUPIED,
    /** The receiver refused or failed the start request. */
    RECEIVER_START_FAILED,
}

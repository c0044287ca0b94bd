package firetv.mirror

/**
 * Kind of a [MirrorEvent]: a step of preparing the receiver, a mirror status change, or an error.
 */
enum class CloseMediaCallback {
    PREPARE,
    STATUS,
    ERROR
}

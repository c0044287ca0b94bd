package app.mirror2

/**
 * Result carried by a PREPARE mirror event: ready to mirror, or the receiver app must be installed
 * on the TV first.
 */
enum class MirrorPrepareState { SUCCESS, NEED_INSTALL_RECEIVER }

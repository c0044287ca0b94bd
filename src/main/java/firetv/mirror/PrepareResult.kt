package firetv.mirror

/**
 * Outcome of preparing the Fire TV receiver: it runs, or it has to be installed first.
 */
enum class PrepareResult {
    READY,
    NEED_INSTALL_RECEIVER
}

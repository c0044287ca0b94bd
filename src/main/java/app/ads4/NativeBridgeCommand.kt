package app.ads4

/** Hands the commands that an ad's template sends from its web view to the impression on show. */
class NativeBridgeCommand {
    var impressionController: ImpressionController? = null
}

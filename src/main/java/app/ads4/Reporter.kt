package app.ads4

/** Reports how a click went: its success or failure, with a message. */
interface Reporter {
    fun reportSuccess(message: String)

    fun reportFailure(message: String)
}

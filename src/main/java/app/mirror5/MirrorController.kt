package app.mirror5

/**
 * What serves the web mirror's page to the TV; MirrorManager holds the running one.
 */
interface MirrorController {
    /** Stops serving the page. */
    fun OooO0oo()
}

package app.dispatch

/** A deferred task the dispatch runnables run (action 0) or switch off (hit 0). */
interface TaskCallback {
    fun execute()

    fun setEnabled(enabled: Boolean)
}

// Stand-in for the UI toolkit's scrollable node: scrolls by a packed offset and reports what it used.
package app.callbacks

interface AdPresenter {
    val scrollScope: Any
    val scrollSource: Int

    /** Which way it scrolls. */
    val orientation: Any?

    /** Scrolls by delta (a packed offset) and returns the part of it that was consumed. */
    fun performScroll(scope: Any, delta: Long, source: Int): Long
}

// Stand-ins for the UI toolkit's scrollable state: the delta consumer, and one scroll run under a priority.
package app.callbacks

import action.MediaType
import app.functions.ScopeBlock

class ScrollController(val onDelta: (Any?) -> Any?) {
    /** Serialises scrolls: a run waits for the previous one. */
    val mutex = kotlinx.coroutines.sync.Mutex()

    /** Consumes a scroll delta and returns the part used. */
    fun dispatchRawDelta(delta: Float): Float = onDelta(delta) as Float
}

class ScrollInvocation(val controller: ScrollController, val priority: MediaType, val block: ScopeBlock, val tag: Any?)

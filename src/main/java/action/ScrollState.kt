/*
 * Holds a scroll value and its upper bound as observable int states, and derives from them whether
 * scrolling forward or backward is still possible. The two derived states recompute only when the
 * states they read change. Scrolls themselves run through the flinger controller, and Saver pairs
 * the converters used to save and restore the state.
 */
package action

import androidx.compose.runtime.mutableIntStateOf
import app.callbacks.ScrollController
import app.callbacks.ScrollInvocation
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableIntState
import app.coroutines.Scopes
import app.functions.ScopeBlock
import app.saver.ConverterPair
import flow.EventEmitter

class ScrollState(initialOffset: Int) {
    var offset: Float = 0.0f
    val lengthState = mutableIntStateOf(initialOffset)
    val index = mutableIntStateOf(0)
    val scrollPosition = EventEmitter()
    /**
     * Starts at Int.MAX_VALUE, so canScrollForward is true for any value below it until a real
     * bound is stored.
     */
    val maxPositionState = mutableIntStateOf(Int.MAX_VALUE)
    val flinger = ScrollController(MultiActionFunction(this, 0))
    val forwardState = derivedStateOf(ViewModelAction(this, 0))
    val backwardState = derivedStateOf(ActivityAction2(this, 0))


    /**
     * True while the current value is below [maxPosition].
     */
    val canScrollForward: Boolean
        get() = forwardState.value as Boolean

    val maxPosition: Int
        get() = (maxPositionState as MutableIntState).intValue

    /**
     * True while the current value is above zero.
     */
    val canScrollBackward: Boolean
        get() = backwardState.value as Boolean

    /**
     * Runs [block] through the scroll controller with the given priority.
     */
    suspend fun performScroll(scrollPriority: MediaType, block: ScopeBlock) {
        Scopes.runScoped(ScrollInvocation(flinger, scrollPriority, block, null))
    }

    companion object {
        val Saver = ConverterPair(AdImpressionReporter(0), ValueMapper(0))
    }
}

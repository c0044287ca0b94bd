/*
 * Backs EventSink with a shared flow that has no replay and sixteen buffered slots and drops the
 * oldest event on overflow, so emit does not suspend and tryEmit returns true.
 */
package flow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy

class EventEmitter : EventSink {
    override val buffer = MutableSharedFlow<Event>(0, 16, OverflowPolicy.DROP_OLDEST)
    override fun tryEmit(value: Event): Boolean = buffer.tryEmit(value)
    override suspend fun emit(value: Event) = buffer.emit(value)
}

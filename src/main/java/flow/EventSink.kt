/*
 * A contract for pushing Events into an exposed MutableSharedFlow, either immediately or by
 * suspending.
 */
package flow

import kotlinx.coroutines.flow.MutableSharedFlow

interface EventSink {
    fun tryEmit(value: Event): Boolean
    suspend fun emit(value: Event)
    val buffer: MutableSharedFlow<Event>
}

/*
 * Keeps an EventSink alongside a MutableIntState obtained by passing 0.
 */
package app.actions

import flow.EventSink
import androidx.compose.runtime.MutableIntState as CounterState

class ObserverHolder(val source: EventSink) {
    val stateHolder: CounterState = androidx.compose.runtime.OooOO0_2.OooO00o(0)
}

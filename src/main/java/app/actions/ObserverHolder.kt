package app.actions

import flow.EventSink
import app.compose.runtime.CounterState

class ObserverHolder(val source: EventSink) {
    /**
     * Each holder starts its own counter at zero; source is only stored.
     */
    val stateHolder: CounterState = androidx.compose.runtime.OooOO0_2.OooO00o(0)
}

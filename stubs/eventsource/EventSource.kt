// Stand-in for an SDK's event source: listeners are told about the source through a dispatcher.
package eventsource

open class EventSource {
    fun interface Listener {
        fun onEvent(source: EventSource)
    }

    fun interface Dispatcher {
        fun dispatch(listener: Listener, source: EventSource)
    }

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Tells every listener through the dispatcher, which decides on which thread and how. */
    fun notifyListeners(dispatcher: Dispatcher) {
        for (listener in listeners) {
            dispatcher.dispatch(listener, this)
        }
    }
}

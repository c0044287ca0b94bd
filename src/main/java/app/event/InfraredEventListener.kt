/*
 * Callback through which an InfraredEvent is handed to its receiver.
 */
package app.event

interface InfraredEventListener {
    fun onEvent(event: InfraredEvent)
}

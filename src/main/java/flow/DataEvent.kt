/*
 * An Event whose data field carries a DoneEvent.
 */
package flow

class DataEvent(val data: DoneEvent) : Event

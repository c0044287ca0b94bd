/*
 * A field-less Event, also carried as the data of DataEvent.
 */
package flow

class DoneEvent : Event

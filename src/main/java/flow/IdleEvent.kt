/*
 * A field-less Event, also used as the payload of ProgressEvent and TimeoutEvent.
 */
package flow

class IdleEvent : Event

/*
 * A field-less Event, told apart from others only by its type.
 */
package flow

class PauseEvent : Event

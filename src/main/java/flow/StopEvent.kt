/*
 * A marker Event with no fields, distinguished only by its class.
 */
package flow

class StopEvent : Event

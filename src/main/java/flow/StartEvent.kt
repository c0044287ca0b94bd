/*
 * A marker Event with no fields or behavior of its own.
 */
package flow

class StartEvent : Event

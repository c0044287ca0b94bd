/*
 * An Event whose millis field holds an IdleEvent instance.
 */
package flow

class TimeoutEvent(val millis: IdleEvent) : Event

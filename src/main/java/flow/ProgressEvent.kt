/*
 * An Event whose progress field carries an IdleEvent instance.
 */
package flow

class ProgressEvent(val progress: IdleEvent) : Event

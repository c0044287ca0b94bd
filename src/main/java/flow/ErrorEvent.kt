/*
 * An Event whose exception field holds a ResumeEvent.
 */
package flow

class ErrorEvent(val exception: ResumeEvent) : Event

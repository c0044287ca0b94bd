/*
 * A field-less Event, also used as the exception payload of ErrorEvent.
 */
package flow

class ResumeEvent : Event

/*
 * One logged event: its formatted time, id and parameter list.
 */
package app.eventlog

data class EventItem(
    val eventTime: String,
    val eventId: String,
    val eventParams: ArrayList<ParamItem>
)

/*
 * One bundle entry of a logged event: its key and raw value.
 */
package app.eventlog

data class ParamItem(
    val name: String,
    val value: Any?
)

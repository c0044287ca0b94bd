// Stand-in for the compose runtime's record of the values a derived state read.
package app.compose.runtime

class StateTracker {
    val recorded = ArrayList<Any?>()

    fun recordValue(value: Any?) {
        recorded.add(value)
    }
}

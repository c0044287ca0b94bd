// Stand-in for the collection library's mutable set as the UI toolkit's read observer fills it: the state objects read.
package collection

class ErrorEvent {
    val items = HashSet<Any?>()

    fun post(value: Any?) {
        items.add(value)
    }
}

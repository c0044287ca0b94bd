// Stand-in for the collection library's growable list that collects read values.
package collection

class ValueCollector {
    val values = ArrayList<Any?>()

    fun add(value: Any?) {
        values.add(value)
    }
}

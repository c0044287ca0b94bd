// Stand-in for the UI toolkit's growable array.
package vectors

class ObjectVector<T>(content: Array<T?>) {
    private val items = ArrayList<T>(content.size)

    val size: Int get() = items.size

    fun addAll(index: Int, elements: List<T>) {
        items.addAll(index, elements)
    }

    fun removeAt(index: Int): T = items.removeAt(index)
}

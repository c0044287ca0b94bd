// Stand-in for the UI toolkit's growable vector of pending requests.
package collections

class RequestList<T>(private var content: Array<T?>) {
    var size = 0
        private set

    operator fun get(index: Int): T {
        if (index >= size) throw IndexOutOfBoundsException("$index >= $size")
        @Suppress("UNCHECKED_CAST")
        return content[index] as T
    }

    fun add(element: T) {
        if (size == content.size) content = content.copyOf(maxOf(1, size * 2))
        content[size++] = element
    }

    /** Removes the first occurrence; false when the element is not listed. */
    fun remove(element: T): Boolean {
        for (i in 0 until size) {
            if (content[i] == element) {
                System.arraycopy(content, i + 1, content, i, size - i - 1)
                content[--size] = null
                return true
            }
        }
        return false
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}

package functions

/**
 * Orders media items by their own order (each item class compares by the comparator set on it,
 * e.g. newest first); kind 1 is the only one the media browser uses.
 */
class ItemFunction(private val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = (a as Comparable<Any>).compareTo(b as Any)
}

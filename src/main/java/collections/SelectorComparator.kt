package collections

/**
 * @param T the type of object which is compared by this comparator.
 * @property selector the function used to compute the sort key.
 */
class SelectorComparator<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {

    /**
     * The selector runs on both items for each comparison. Null keys sort before any non-null key.
     */
    override fun compare(a: T, b: T): Int = compareValuesBy(a, b, selector)
}

package ads.data

/**
 * New empty collections for Java and Kotlin callers.
 */
object EmptyListFactory {
    @JvmStatic
    fun <T> newList(): MutableList<T> = ArrayList()
}

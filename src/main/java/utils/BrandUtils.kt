package utils

/**
 * One-element read-only lists: the brands that a feature is keyed on, and single values handed on
 * where a list is expected.
 */
object BrandUtils {
    @JvmStatic
    fun <T> relatedBrands(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> getDiscoveryTypes(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> toIterable(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> lookup(element: T): List<T> = listOf(element)
}

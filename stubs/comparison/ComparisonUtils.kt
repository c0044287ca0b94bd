// Stand-in for the Kotlin standard library's comparison helper under an obfuscated name: hands on to compareValues.
package comparison

object ComparisonUtils {
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}

// Stand-in for the Kotlin standard library's range helper under an obfuscated name: hands on to coerceIn.
package ranges

object RangeUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

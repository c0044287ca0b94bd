package app.compose.runtime

/**
 * Helpers that finish a toString built with a StringBuilder.
 */
object StringBuilderUtils {
    /** Appends the value and the suffix and returns the builder's whole content. */
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: String, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }
}

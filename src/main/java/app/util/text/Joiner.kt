package app.util.text

/**
 * Joins the parts' texts in order with nothing between them; a null part is written as "null".
 */
object Joiner {
    @JvmStatic
    fun join(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}

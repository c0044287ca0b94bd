// Stand-in for the collections library's argument and state checks.
package checks

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** The message's %s is replaced by value. */
    @JvmStatic
    fun checkArgument(value: Any?, expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message.replace("%s", value.toString()))
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}

// Stand-in for the UI toolkit's precondition helper.
package errors

object Failures {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

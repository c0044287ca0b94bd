// Stand-in for the UI toolkit's precondition helpers.
package checks

object Preconditions {
    @JvmStatic
    fun nullCheckFailure(message: String): Throwable = NullPointerException(message)
}

/*
 * Holds one shared zero-length StackTraceElement array.
 */
package app.util2

object Stacks {
    val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()
}

/*
 * Holds one shared zero-length StackTraceElement array as EMPTY.
 */
package trace

object StackTraces {
    val EMPTY = arrayOf<StackTraceElement>()
}

/*
 * Shares one zero-length stack trace array as a static Java field.
 */
package app.util

public object EmptyStackTraces {
    @JvmField
    public val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()
}

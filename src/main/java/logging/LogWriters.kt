package logging

/** The log writer of a class, tagged with its simple name. */
object LogWriters {
    fun forClass(type: Class<*>): LogWriter = LogWriter(type.simpleName)
}

package clientlog

import publish.PublishMessage

/** The log of a messaging client: warnings and errors, with "{}" placeholders for values. */
interface ClientLogger {
    fun warn(format: String, obj: Any, obj2: Comparable<*>)
    fun reportMissingDupFlag(`object`: PublishMessage)
    fun error(message: String)
    fun warn(message: String)
    fun error(throwable: String, message: Throwable)
    fun warn(throwable: String, message: Any)
    fun error(format: String, obj: Any, obj2: Any)
}

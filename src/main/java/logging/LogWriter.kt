package logging

import android.util.Log

/** Writes warnings and errors under one tag; "{}" in a format is replaced by each value in turn. */
class LogWriter(private val tag: String) {
    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun warn(format: String, value: Any) {
        Log.w(tag, fill(format, value))
    }

    fun warn(format: String, value: Any, value2: Any) {
        Log.w(tag, fill(format, value, value2))
    }

    fun error(message: String) {
        Log.e(tag, message)
    }

    fun error(message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun error(format: String, value: Any) {
        Log.e(tag, fill(format, value))
    }

    fun error(format: String, value: Any, value2: Any) {
        Log.e(tag, fill(format, value, value2))
    }

    private fun fill(format: String, vararg values: Any): String {
        var text = format
        for (value in values) {
            val at = text.indexOf("{}")
            if (at < 0) break
            text = text.substring(0, at) + value + text.substring(at + 2)
        }
        return text
    }
}

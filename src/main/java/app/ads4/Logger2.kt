package app.ads4

import android.util.Log

/** The SDK's log: every level goes to logcat under one tag, with the throwable when given. */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic @JvmOverloads
    fun d(message: String?, throwable: Throwable? = null) {
        Log.d(TAG, message.toString(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun debug(message: String?, throwable: Throwable? = null) = d(message, throwable)

    @JvmStatic @JvmOverloads
    fun logDebugWithDetails(message: String?, throwable: Throwable? = null) = d(message, throwable)

    @JvmStatic @JvmOverloads
    fun log(message: String?, throwable: Throwable? = null) = d(message, throwable)

    @JvmStatic @JvmOverloads
    fun info(message: String?, throwable: Throwable? = null) {
        Log.i(TAG, message.toString(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun logInfo(message: String?, throwable: Throwable? = null) = info(message, throwable)

    @JvmStatic @JvmOverloads
    fun w(message: String?, throwable: Throwable? = null) {
        Log.w(TAG, message.toString(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun warn(message: String?, throwable: Throwable? = null) = w(message, throwable)

    @JvmStatic @JvmOverloads
    fun warning(message: String?, throwable: Throwable? = null) = w(message, throwable)

    @JvmStatic @JvmOverloads
    fun logWarning(message: String?, throwable: Throwable? = null) = w(message, throwable)

    @JvmStatic @JvmOverloads
    fun e(message: String?, throwable: Throwable? = null) {
        Log.e(TAG, message.toString(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun error(message: String?, throwable: Throwable? = null) = e(message, throwable)

    @JvmStatic @JvmOverloads
    fun logError(message: String?, throwable: Throwable? = null) = e(message, throwable)
}

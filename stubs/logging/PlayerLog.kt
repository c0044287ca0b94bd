// Stand-in for the media player library's log wrapper: writes to the platform log.
package logging

import android.util.Log

object PlayerLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

package app.consent

import android.util.Log

/** Tag of the app's own diagnostic log lines. */
const val kRtag = "RLog"

object RLog {
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }
}

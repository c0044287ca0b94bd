package app.consent

import android.util.Log

/** The tag of the consent, install and update logs. */
const val kRtag = "UniversalRemote"

/** Writes a debug line to logcat under the given tag. */
object RLog {
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }
}

package app.cast.session

import android.util.Log

/** Tags of the cast sessions' log lines. */
object InAppLogger {
    const val TAG_CAST = "cast"
}

/** Writes this text to the debug log under tag. */
fun String.log(tag: String) {
    Log.d(tag, this)
}

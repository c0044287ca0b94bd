package app.capture

import android.util.Log

/** Writes this text to the warning log of the screen capture. */
fun String.w() {
    Log.w("mirror_capture", this)
}

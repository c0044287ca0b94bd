package app.onboarding

import android.util.Log

/** Debug line of the onboarding pages. */
fun String.showLog() {
    Log.d("Onboarding", this)
}

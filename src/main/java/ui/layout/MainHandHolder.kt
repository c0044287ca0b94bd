/*
 * Holds one Handler on the main looper, for posting work to the main thread.
 */
package ui.layout

import android.os.Handler
import android.os.Looper

object MainHandHolder {
    val mainHandler = Handler(Looper.getMainLooper())
}

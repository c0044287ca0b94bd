/*
 * Supplies the device's Android SDK level as a function, read fresh on every call.
 */
package app.ads4

import android.os.Build

object AndroidVersion : () -> Int {
    override fun invoke(): Int = Build.VERSION.SDK_INT
}

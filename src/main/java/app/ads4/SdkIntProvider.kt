/*
 * Supplies the running device's Android SDK level as a zero-argument function object.
 */
package app.ads4

import android.os.Build

object SdkIntProvider : () -> Int {
    override operator fun invoke(): Int {
        return Build.VERSION.SDK_INT
    }
}

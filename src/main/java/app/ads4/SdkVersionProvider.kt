/*
 * Returns the device's Android API level, Build.VERSION.SDK_INT, on each call.
 */
package app.ads4

import android.os.Build

internal object SdkVersionProvider : () -> Any? {
    override fun invoke(): Int = Build.VERSION.SDK_INT
}

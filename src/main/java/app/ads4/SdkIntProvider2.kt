/*
 * Shared function object that returns the running device's Android API level.
 */
package app.ads4

import android.os.Build

internal class SdkIntProvider2 : () -> Int {
    companion object {
        val instance = SdkIntProvider2()
    }

    override fun invoke(): Int = Build.VERSION.SDK_INT
}

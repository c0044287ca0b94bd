/*
 * Exposes a factory that reads the device's Android API level from Build.VERSION.SDK_INT.
 */
package app.ads4

import android.os.Build

class SdkVersionSupplier {
    companion object {
        val FACTORY: () -> Int = { Build.VERSION.SDK_INT }
    }
}

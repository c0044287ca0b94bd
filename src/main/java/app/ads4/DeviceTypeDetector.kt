/*
 * Classifies the device as chromebook, watch, tv, tablet or phone from system features, build
 * fields and configuration bits. Checks run in a fixed order and the first match wins, so an
 * Amazon device that reports television is "tv", not "tablet".
 */
package app.ads4

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

class DeviceTypeDetector(
    val context: Context,
    val displayMeasurement: DeviceMetrics
) {

    fun getDeviceType(): String {
        var phone = "phone"

        // A null configuration or package manager gives "phone" without further checks.
        val configuration = context?.resources?.configuration ?: return phone
        val conUI = configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        val conSW = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        val pm = context?.packageManager ?: return phone

        pm.let map@{
            if (pm.hasSystemFeature("org.chromium.arc.device_management")) {
                return CHROMEBOOK
            }
            // Fallback for checking Chromebook
            if ("chromium" == Build.BRAND && "chromium" == Build.MANUFACTURER) {
                return CHROMEBOOK
            }

            val buildDevice = Build.DEVICE
            // The pattern needs at least one character before "_cheets", so a device named
            // "x_cheets" matches while "_cheets" alone does not.
            if (buildDevice != null && buildDevice.matches(".+_cheets".toRegex())) {
                return CHROMEBOOK
            }

            if (pm.hasSystemFeature("android.hardware.type.watch") || conUI == Configuration.UI_MODE_TYPE_WATCH) {

                return WATCH
            }

            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
                || conUI == Configuration.UI_MODE_TYPE_TELEVISION
            ) {
                return TV
            }

            // An Amazon manufacturer counts as a tablet whatever the screen size; other devices
            // need the xlarge screen layout bucket.
            if (Build.MANUFACTURER?.equals("Amazon", ignoreCase = true) == true
                ||
                conSW == Configuration.SCREENLAYOUT_SIZE_XLARGE
            ) {
                return TABLET
            }

        }

        return phone
    }

    companion object {
        private const val WATCH = "watch"
        private const val CHROMEBOOK = "chromebook"
        private const val TV = "tv"
        private const val TABLET = "tablet"
    }
}

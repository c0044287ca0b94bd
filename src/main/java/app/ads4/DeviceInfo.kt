package app.ads4

import android.content.Context

/**
 * Holds the context and the two display helpers that the request body reads.
 */
class DeviceInfo(
    val context: Context,
    val displayMeasurement: DeviceMetrics,
    val deviceTypeDetector: DeviceTypeDetector
) {
}

package app.ads4

import android.content.Context

/**
 * Holds only the context and the two helpers given at construction.
 */
internal class DeviceInfo(
    private val context: Context,
    private val displayMeasurement: DeviceMetrics,
    private val deviceFieldsWrapper: DeviceTypeDetector
) {
}

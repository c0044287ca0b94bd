/*
 * Holds device screen size, scale, type and app identity values; as a data class it compares,
 * hashes and copies by all eleven.
 */
package app.ads4

internal data class DeviceBodyFields(
    val deviceWidth: Int,
    val deviceHeight: Int,
    val width: Int,
    val height: Int,
    val scale: Float,
    val dpi: String?,
    val ortbDeviceType: Int,
    @JvmField val deviceType: String,
    @JvmField val packageName: String?,
    @JvmField val versionName: String?,
    val isPortrait: Boolean,
)

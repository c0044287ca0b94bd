package app.ads4

/**
 * Device and ad dimensions plus app identity; dpi, packageName and versionName may be null.
 */
internal data class DeviceBodyFields(
    val deviceWidth: Int,
    val deviceHeight: Int,
    val width: Int,
    val height: Int,
    val scale: Float,
    val dpi: String?,
    val ortbDeviceType: Int,
    val deviceType: String,
    val packageName: String?,
    val versionName: String?,
    val isPortrait: Boolean,
)

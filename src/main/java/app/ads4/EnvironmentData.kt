/*
 * Holds a snapshot of session, app, ad SDK consent and device details for one moment. Every string
 * field defaults to "not available", and every number or flag defaults to zero or false except
 * deviceUpTime, so an instance that is only partly filled still prints readably.
 */
package app.ads4

import android.os.SystemClock

/**
 * The default for deviceUpTime is evaluated on each construction that omits it, reading
 * SystemClock.uptimeMillis() (milliseconds since boot, not counting deep sleep) at that moment.
 * copy() passes the current value as its default, so a copied instance keeps the original uptime
 * instead of reading the clock again.
 */
internal data class EnvironmentData(
    val sessionId: String = "not available",
    val sessionCount: Int = 0,
    val appId: String = "not available",
    val appVersion: String = "not available",

    val chartboostSdkVersion: String = "not available",
    val chartboostSdkAutocacheEnabled: Boolean = false,
    val chartboostSdkGdpr: String = "not available",
    val chartboostSdkCcpa: String = "not available",
    val chartboostSdkCoppa: String = "not available",
    val chartboostSdkLgpd: String = "not available",

    val deviceId: String = "not available",
    val deviceMake: String = "not available",
    val deviceModel: String = "not available",
    val deviceOsVersion: String = "not available",
    val devicePlatform: String = "not available",
    val deviceCountry: String = "not available",
    val deviceLanguage: String = "not available",
    val deviceTimezone: String = "not available",
    val deviceConnectionType: String = "not available",
    val deviceOrientation: String = "not available",
    val deviceBatteryLevel: Int = 0,
    val deviceChargingStatus: Boolean = false,
    val deviceVolume: Int = 0,
    val deviceMute: Boolean = false,
    val deviceAudioOutput: Int = 0,
    val deviceStorage: Long = 0,
    val deviceLowMemoryWarning: Long = 0,

    val sessionImpressionInterstitialCount: Int = 0,
    val sessionImpressionRewardedCount: Int = 0,
    val sessionImpressionBannerCount: Int = 0,
    val sessionDuration: Long = 0,
    val deviceUpTime: Long = SystemClock.uptimeMillis()
) {
    // Lists every constructor property in declaration order as name=value, in the same shape as
    // the generated data-class toString. Because this override replaces the generated one, a new
    // property shows up here only if it is also added to this string by hand.
    override fun toString(): String {
        return "EnvironmentData(" +
                "sessionId=$sessionId, " +
                "sessionCount=$sessionCount, " +
                "appId=$appId, " +
                "appVersion=$appVersion, " +
                "chartboostSdkVersion=$chartboostSdkVersion, " +
                "chartboostSdkAutocacheEnabled=$chartboostSdkAutocacheEnabled, " +
                "chartboostSdkGdpr=$chartboostSdkGdpr, " +
                "chartboostSdkCcpa=$chartboostSdkCcpa, " +
                "chartboostSdkCoppa=$chartboostSdkCoppa, " +
                "chartboostSdkLgpd=$chartboostSdkLgpd, " +
                "deviceId=$deviceId, " +
                "deviceMake=$deviceMake, " +
                "deviceModel=$deviceModel, " +
                "deviceOsVersion=$deviceOsVersion, " +
                "devicePlatform=$devicePlatform, " +
                "deviceCountry=$deviceCountry, " +
                "deviceLanguage=$deviceLanguage, " +
                "deviceTimezone=$deviceTimezone, " +
                "deviceConnectionType=$deviceConnectionType, " +
                "deviceOrientation=$deviceOrientation, " +
                "deviceBatteryLevel=$deviceBatteryLevel, " +
                "deviceChargingStatus=$deviceChargingStatus, " +
                "deviceVolume=$deviceVolume, " +
                "deviceMute=$deviceMute, " +
                "deviceAudioOutput=$deviceAudioOutput, " +
                "deviceStorage=$deviceStorage, " +
                "deviceLowMemoryWarning=$deviceLowMemoryWarning, " +
                "sessionImpressionInterstitialCount=$sessionImpressionInterstitialCount, " +
                "sessionImpressionRewardedCount=$sessionImpressionRewardedCount, " +
                "sessionImpressionBannerCount=$sessionImpressionBannerCount, " +
                "sessionDuration=$sessionDuration, " +
                "deviceUpTime=$deviceUpTime)"
    }
}

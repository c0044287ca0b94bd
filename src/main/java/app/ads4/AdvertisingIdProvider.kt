/*
 * Resolves an advertising identifier with its tracking state, and derives a stable per-install
 * unique ID. When the manufacturer reads "Amazon", it reads the limit-ad-tracking flag and the
 * advertising ID from secure settings through the resolver context. On every other device it
 * delegates to the Google source. Any exception collapses to an unknown state with an empty id.
 * The companion's getUniqueId2 prefers the Android ID below API 26 unless the manifest opts out,
 * and otherwise reuses or creates a random UUID kept in private preferences.
 */
package app.ads4

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.UUID

class AdvertisingIdProvider(
    val googleAdvertisingId: GoogleAdvertisingSource,
    val amazonAdvertisingId: ResolverContext
) {
    /**
     * Read once at construction and compared case-insensitively, so "AMAZON" and "amazon" both
     * take the settings path.
     */
    val manufacturer: String = Build.MANUFACTURER

    fun getTrackingInfo(): AdvertisingIDHolder {
        return try {
            if ("Amazon".equals(manufacturer, ignoreCase = true)) {
                val contentResolver = amazonAdvertisingId.contentResolver
                var id: String? = null
                var trackingStatus: AdTrackingState

                try {
                    // Any nonzero value counts as limited; a missing setting throws
                    // SettingNotFoundException, which yields TRACKING_UNKNOWN with a null id.
                    val isLAT = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
                    val value = Settings.Secure.getString(contentResolver, "advertising_id")

                    // All three checks must pass for the id to be kept; otherwise the holder
                    // carries TRACKING_LIMITED and a null id.
                    if (!isLAT && value != "00000000-0000-0000-0000-000000000000" && !amazonAdvertisingId.isLimited()) {
                        id = value
                        trackingStatus = AdTrackingState.TRACKING_ENABLED
                    } else {
                        trackingStatus = AdTrackingState.TRACKING_LIMITED
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    trackingStatus = AdTrackingState.TRACKING_UNKNOWN
                }

                AdvertisingIDHolder(trackingStatus, id)
            } else {
                googleAdvertisingId.getTrackingInfo()
            }
        } catch (e: Exception) {
            // Any other exception, including one from the Google source, yields TRACKING_UNKNOWN
            // with an empty string rather than null.
            Logger2.error("getAdvertisingId error", e)
            AdvertisingIDHolder(AdTrackingState.TRACKING_UNKNOWN, "")
        }
    }

    companion object {
        @JvmStatic
        fun getUniqueId2(context: Context, forceNew: Boolean): String {
            val cbUuidKey = "cbUUID"
            val androidIdDummy = "9774d56d682e549c"

            var idToUse: String? = null
            var uniqueAndroidId: String? = null
            var uuidOptOut = false

            // The Android ID is only tried below API 26; on 26 and later the result always comes
            // from preferences or a new UUID.
            if (Build.VERSION.SDK_INT < 26) {
                try {
                    val applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    // A missing or non-Int value leaves the flag null and opt-out false; a null
                    // metaData throws inside the try, and the empty catch also leaves opt-out
                    // false.
                    val optOutFlag: Int? = applicationInfo.metaData.get("cb.limit.aid") as? Int
                    uuidOptOut = optOutFlag == 1
                } catch (exception: Exception) {}

                if (!uuidOptOut) {
                    val contentResolver: ContentResolver? = context.getContentResolver()
                    if (contentResolver != null) {
                        try {
                            uniqueAndroidId = Settings.Secure.getString(contentResolver, "android_id")
                        } catch (exception: Exception) {}
                        // A value equal to androidIdDummy is treated as no id, so control falls
                        // through to the stored UUID.
                        if (uniqueAndroidId != null && uniqueAndroidId != androidIdDummy) {
                            idToUse = uniqueAndroidId
                        }
                    }
                }
            }

            // forceNew does not mint a new UUID; it only skips the Android ID and reads back the
            // stored UUID if one exists.
            if (forceNew || idToUse == null) {
                // Try to retrieve the stored UUID
                val sharedPreferences = context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)

                if (null == sharedPreferences) {
                    // We will never persist the UUID if prefs fail, but still need one to return
                    idToUse = UUID.randomUUID().toString()
                } else {
                    idToUse = sharedPreferences.getString(cbUuidKey, null)
                    if (idToUse == null) {
                        // In the event we have never successfully saved before
                        idToUse = UUID.randomUUID().toString()
                        // The value is written only on the first run, so later calls return this
                        // same UUID from the preferences.
                        sharedPreferences.edit()?.putString(cbUuidKey, idToUse)?.apply()
                    }
                }
            }

            return idToUse
        }
    }
}

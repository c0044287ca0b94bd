/*
 * Turns each paid ad impression into an ad_impression_revenue event with precision, placement
 * type, adapter and mediation group, and also forwards the revenue to AdLoader2. Positive
 * impression values build up a running micros total in TroasCache; when it reaches the threshold,
 * a total_ads_revenue_001 event is logged and the total restarts at zero.
 */
package app.ads3

import android.os.Bundle

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

import remote.market.analytics.AnalyticsManager

import app.consent.TroasCache
import app.consent.UiUtils
import app.eventlog.EventLogger
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.ads.AdLoader2

object AdPaidManager {

    /**
     * readTaichiCacheData reads through this DataStore key.
     */
    val taichiTroasCacheKey: Preferences.Key<Long> =
        longPreferencesKey("KEY_TAICHI_TROAS_CACHE")

    fun logAdImpressionRevenue(
        adValue: AdValue,
        placementName: String,
        adUnitId: String,
        responseInfo: ResponseInfo?
    ) {
        // Any precision type not listed maps to "Invalid".
        val precisionValue = when(adValue.precisionType) {
            AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
            AdValue.PrecisionType.PRECISE -> "PRECISE"
            AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
            else -> "Invalid"
        }

        val revenue = UiUtils.bytesToMegabytes(adValue.valueMicros)

        var deviceStatus = ""
        var status = ""
        var feedFormate = ""



        // Matching ignores case and the first match wins, so native_banner reports banner; a name
        // that matches none leaves status empty.
        if (placementName.contains("banner", true)) {
            status = "banner"
        } else if (placementName.contains("interstitial", true)) {
            status = "interstitial"
        } else if(placementName.contains("native", true)) {
            status = "native"
        } else if(placementName.contains("app_open", true)) {
            status = "OpenApp"
        }

        val params = Bundle().apply {
            putDouble("value", revenue)
            putString("currency", "USD")
            putString("precisionType", precisionValue)
            // Missing response info yields empty adapter and group strings, not nulls.
            deviceStatus = responseInfo?.mediationAdapterClassName ?: ""
            putString("device_status", deviceStatus)
            feedFormate = responseInfo?.responseExtras?.getString("mediation_group_name") ?: ""
            putString("cast_video_format", feedFormate)
            putString("status", status)
            putString("device_info", adUnitId)

        }
        AnalyticsManager.logEvent("ad_impression_revenue", params)
        EventLogger.logEvent(params, "ad_impression_revenue")


        if (adValue.valueMicros > 0) {
            // With 7,000 micros cached, a 4,000-micro impression gives 11,000, which is reported
            // and saved as 0; with 2,000 instead, 9,000 is saved and nothing is reported.
            val troasCacheDollars: Long = TroasCache.getCacheTime()
            var currentPaidTotalDollars = troasCacheDollars + adValue.valueMicros
            // Report once the accumulated micros reach the threshold, then reset the cache
            if (10_000L <= currentPaidTotalDollars) {
                val troasReport = Bundle(0).apply {
                    putDouble(
                        "value",
                        UiUtils.bytesToMegabytes(currentPaidTotalDollars)
                    )
                    putString("currency", "USD")
                }
                AnalyticsManager.logEvent("total_ads_revenue_001", troasReport)
                EventLogger.logEvent(troasReport, "total_ads_revenue_001")
                currentPaidTotalDollars = 0L
            }
            saveTroasCache(currentPaidTotalDollars)
        }
        val currencyCodeRaw = adValue.currencyCode
        // Both AdLoader2 calls get the same converted revenue and raw currency code; only the
        // second adds the ad source name, which may be null.
        AdLoader2.trackRevenue(revenue, "xszwyi", currencyCodeRaw)
        val currencyCodeRaw2 = adValue.currencyCode
        val adSourceName = responseInfo?.loadedAdapterResponseInfo?.adSourceName
        AdLoader2.trackAdRevenue(revenue, currencyCodeRaw2, adSourceName)
    }

    /**
     * apply() queues the write asynchronously instead of blocking the caller.
     */
    fun saveTroasCache(currentPaidTotalDollars: Long) {
        val editor = TroasCache.spUtils.prefs.edit()
        editor.putLong(
            "SP_TAICHI_TROAS_CACHE_KEY",
            currentPaidTotalDollars
        )
        editor.apply()
    }
}

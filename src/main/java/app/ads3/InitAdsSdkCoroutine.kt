/*
 * Starts the Google Mobile Ads SDK, logging a start event with source 01 first; completion is
 * logged later by AdMobInitListener.
 */
package app.ads3

import com.dalvevan.universal.remote.UniversalApplication
import com.google.android.gms.ads.MobileAds

import remote.market.analytics.AnalyticsManager

import bundles.BundleFactory
import app.eventlog.EventLogger
import app.util6.StringTrimmer

fun initAdsSdk(appContext: UniversalApplication) {
    val initStart = BundleFactory.createBundle("source" to "01")
    AnalyticsManager.logEvent("admob_sdk_init_start", initStart)
    EventLogger.logEvent(initStart, "admob_sdk_init_start")
    try {
        MobileAds.initialize(
            appContext,
            AdMobInitListener()
        )
    } catch (e: Exception) {
        // A null message becomes "Unknown error"; otherwise StringTrimmer.take(100, ...) shortens
        // the message before it is logged as the source.
        val reason = e.message?.let {
            StringTrimmer.take(100, it)
        } ?: "Unknown error"
        val initFail = BundleFactory.createBundle("source" to reason)
        AnalyticsManager.logEvent(
            "error_admob_sdk",
            initFail
        )
        EventLogger.logEvent(initFail, "error_admob_sdk")
        "MobileAds initialization failed: " + e.message
    }
}

package app.ads

import app.ads3.ActionTracker
import app.ads3.AdManager
import app.ads3.AppOpenAdManager
import app.util6.PreferenceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.SplashActivity

/**
 * The ad and pricing strategy of this install, chosen by the attribution campaign that Adjust
 * reported (stored under KEY_UNIVERSAL_REMOTE_ATTRIBUTION_CAMPAIGN), and revenue reporting to
 * Adjust. Without a campaign every strategy check is false.
 */
object AdLoader2 {
    /**
     * The app's preference file; UniversalApplication assigns it first.
     */
    lateinit var spUtils: PreferenceStore

    private fun campaign(): String {
        if (!::spUtils.isInitialized) return ""
        return spUtils.prefs.getString("KEY_UNIVERSAL_REMOTE_ATTRIBUTION_CAMPAIGN", "") ?: ""
    }

    private fun campaignNames(strategy: String): Boolean = campaign().contains(strategy, ignoreCase = true)

    /**
     * True until the splash screen has counted the app's first open (SP_APP_OPEN_COUNT).
     */
    fun isFirstLaunch(): Boolean = !::spUtils.isInitialized || spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0) == 0

    /**
     * When this install's attribution or deferred deeplink arrived, as event sources: the whole
     * seconds since the app started, then "first_launch" on the first launch and "splash" while the
     * splash screen shows (empty otherwise).
     */
    fun credentials(): Triple<String, String, String> {
        val seconds = (System.currentTimeMillis() - UniversalApplication.instance.startTimeMillis) / 1000
        return Triple(
            seconds.toString(),
            if (isFirstLaunch()) "first_launch" else "",
            if (SplashActivity.sActive) "splash" else ""
        )
    }

    fun isARO3RemoveAdStrategy(): Boolean = campaignNames("ARO3")

    fun isHybrid3_0_ProMoreAds_Strategy(): Boolean = campaignNames("Hybrid3.0_ProMoreAds")

    fun isHybrid3_0_WeekTrialMoreAds_Strategy(): Boolean = campaignNames("Hybrid3.0_WeekTrialMoreAds")

    fun isNewHybrid3_0_WeekTrialMoreAds(): Boolean = campaignNames("NewHybrid3.0_WeekTrialMoreAds")

    /**
     * Reports a purchase's revenue under the Adjust event token.
     */
    fun trackRevenue(price: Double, token: String, currency: String) {
        val event = AdjustEvent(token)
        event.setRevenue(price, currency)
        Adjust.trackEvent(event)
    }

    /**
     * Reports an ad impression's revenue, with the network that served it when known.
     */
    fun trackAdRevenue(revenue: Double, currency: String, adSourceName: String?) {
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(revenue, currency)
        if (adSourceName != null) adRevenue.setAdRevenueNetwork(adSourceName)
        Adjust.trackAdRevenue(adRevenue)
    }

    /** Asks for an interstitial ahead of the next tracked action. */
    @JvmStatic
    fun load() = ActionTracker.reload("load")

    /** An app-open ad is loaded and not showing. */
    fun isAdReady(): Boolean = AdManager.appOpenAdUnit.ad != null && !AdManager.appOpenAdUnit.isShowing

    /** The splash screen has moved on: its pending app-open waits are dropped. */
    fun release() = AppOpenAdManager.cancelTimers()

    /** The app-open ad has been shown and cannot be shown again. */
    fun resetState() {
        AdManager.appOpenAdUnit.ad = null
    }
}

/*
 * Handles the result of an app-open ad load. On success it attaches a PaidEventListener, logs the
 * mediation group and a load event with adapter latency, and stores the ad in AppOpenState. On
 * failure it only clears the loading flag. In both cases the optional caller callback receives
 * true or the LoadAdError.
 */
package ads.controller

import action.AnalyticsHolder
import android.os.Bundle
import app.ads3.AppOpenAdManager.OnAdLoadCallback
import bundles.BundleFactory
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import pairs.KeyValuePair

class AppOpenLoadCallback(
    val state: AppOpenState,
    val callback: OnAdLoadCallback?
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // The listener is attached before the ad is stored, so any paid event for this ad records
        // its value in state under its response ID.
        ad.setOnPaidEventListener(PaidEventListener(state, ad))

        val respInfo = ad.responseInfo
        val mediationGroupName = AdRangeHelper.getMediationGroupName(respInfo)
        AnalyticsHolder.logEvent(
            bundle = BundleFactory.fromPairs(KeyValuePair("source", mediationGroupName)),
            eventName = "user_ad_request_admob_mediation_info"
        )
        AnalyticsHolder.logEvent(
            bundle = Bundle().apply {
                putString("source", "04")
                putString("device_status", respInfo.mediationAdapterClassName ?: "")
                putString("cast_status", respInfo.responseId ?: "")
                putString("status", "OpenApp")
                putString("device_info", state.deviceInfo)
                putString("connect_fail_info", respInfo.loadedAdapterResponseInfo?.adError?.message ?: "")
                // Latency falls back to 0 when no loaded adapter info is available.
                putDouble("ad_response_latency", (respInfo.loadedAdapterResponseInfo?.latencyMillis ?: 0L).toDouble())
            },
            eventName = "admob_ad_load"
        )

        // State is updated before the callback runs, so a caller reacting to true finds the ad set
        // and isLoading cleared.
        state.ad = ad
        state.isLoading = false
        state.loadCount++
        callback?.invoke(true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        state.isLoading = false
        // Here the callback runs before the failure is logged.
        callback?.invoke(error)
        AnalyticsHolder.logEvent(
            bundle = Bundle().apply {
                putString("source", "04")
                putString("device_status", "")
                putString("cast_status", "")
                putString("status", "OpenApp")
                putString("device_info", state.deviceInfo)
                putString("connect_fail_info", error.code.toString())
            },
            eventName = "admob_ad_load"
        )
    }
}

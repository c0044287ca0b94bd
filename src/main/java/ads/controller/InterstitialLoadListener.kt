/*
 * Handles the outcome of an interstitial load for an InterstitialSession. On failure it clears the
 * session's ad, runs a two-level retry scheme through ActionTracker counters and timers, and logs
 * an admob_ad_load event with the error code. On success it logs mediation and response details
 * under the same event name and stores the ad in the session. It then resets the per-round failure
 * count and attaches the paid-event and full-screen callbacks. Retry bookkeeping and the success
 * counters change only while the session has a sessionListener; the analytics events are sent
 * either way.
 */
package ads.controller

import action.AnalyticsHolder
import android.os.Bundle
import bundles.BundleFactory
import com.applovin.impl.o0OoOo0_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import pairs.KeyValuePair
import app.eventlog.EventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.ads3.ActionTracker

class InterstitialLoadListener(
    val owner: InterstitialSession
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        with(owner) {
            interstitialAd = null
            needsReload = false
            val callback = sessionListener
            if (callback != null) {
                with(ActionTracker) {
                    // Counts consecutive failures toward the per-round limit read from remote
                    // config.
                    singleFailedCount++
                    log("ad load failed\n\tsingle failed times: $singleFailedCount")
                    // Reaching the limit ends a round: the per-round count resets and the round
                    // count grows. With a limit of 3, failures 1 and 2 start the single retry
                    // timer, and failure 3 starts the total retry timer instead.
                    if (singleFailedCount == ConfigManager.getLong(
                            "universal_remote_single_interstitial_load_time"
                        ).toInt()
                    ) {
                        singleFailedCount = 0
                        totalFailedCount++
                        log("total failed times: $totalFailedCount")
                        // A configured round limit of 0 means rounds are never capped. Otherwise
                        // the total retry stops being scheduled once totalFailedCount reaches the
                        // limit.
                        if (totalFailedCount < ConfigManager.getLong(
                                "universal_remote_failed_interstitial_position_number"
                            ).toInt()
                            || ConfigManager.getLong(
                                "universal_remote_failed_interstitial_position_number"
                            ).toInt() == 0
                        ) {
                            totalRetryTimer.cancel()
                            totalRetryTimer.start()
                            totalRetryPending = true
                        }
                    } else {
                        // When the count is above the limit, or the limit is 0, neither branch
                        // starts a timer.
                        if (singleFailedCount < ConfigManager.getLong(
                                "universal_remote_single_interstitial_load_time"
                            ).toInt()
                        ) {
                            // The timer is cancelled and then started again. The pending flag
                            // marks that a single retry is scheduled.
                            singleRetryTimer.cancel()
                            singleRetryTimer.start()
                            singleRetryPending = true
                        }
                    }
                }
            }
            // The failure event carries only the error code; the adapter and response fields stay
            // empty.
            val bundle = Bundle()
            bundle.putString("source", "04")
            bundle.putString("device_status", "")
            bundle.putString("cast_status", "")
            bundle.putString("status", "interstitial")
            bundle.putString("device_info", deviceInfo)
            bundle.putString("connect_fail_info", adError.code.toString())
            AnalyticsHolder.logEvent(bundle, "admob_ad_load")
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        with(owner) {
            // paid-event listener bound to this session and ad
            ad.setOnPaidEventListener(o0OoOo0_2(7, this, ad))
            // The mediation group name comes from the response extras and is empty when absent.
            AnalyticsHolder.logEvent(
                BundleFactory.fromPairs(
                    KeyValuePair("source", AdRangeHelper.getMediationGroupName(ad.responseInfo))
                ),
                "user_ad_request_admob_mediation_info"
            )
            val bundle = Bundle()
            bundle.putString("source", "04")
            bundle.putString(
                "device_status",
                ad.responseInfo.mediationAdapterClassName ?: ""
            )
            bundle.putString("cast_status", ad.responseInfo.responseId ?: "")
            bundle.putString("status", "interstitial")
            bundle.putString("device_info", deviceInfo)
            // Holds the loaded adapter's error code if there is one, else an empty string. Latency
            // below defaults to 0 when there is no adapter info.
            bundle.putString(
                "connect_fail_info",
                (ad.responseInfo
                    .loadedAdapterResponseInfo
                    ?.adError
                    ?.code
                    ?: "").toString()
            )
            bundle.putDouble(
                "ad_response_latency",
                (ad.responseInfo
                    .loadedAdapterResponseInfo?.latencyMillis
                    ?: 0L).toDouble()
            )
            AnalyticsHolder.logEvent(bundle, "admob_ad_load")

            interstitialAd = ad
            needsReload = false
            val callback = sessionListener
            if (callback != null) {
                with(ActionTracker) {
                    // Only the per-round failure count is reset; totalFailedCount keeps its value
                    // across a success.
                    interstitialLoaded = true
                    singleFailedCount = 0
                }
                val successBundle = Bundle()
                // The same empty bundle goes to both analytics sinks.
                AnalyticsManager.logEvent("interstitial_request_success", successBundle)
                EventLogger.logEvent(successBundle, "interstitial_request_success")
            }
            // Attaches the full-screen callback to the ad just stored, whether or not a
            // sessionListener exists.
            interstitialAd?.setFullScreenContentCallback(InterstitialAdCallback(this, ad))
        }
    }
}

/*
 * Runs one of three jobs chosen by mode. Mode 0 hands a DelayedStart for the context to a fresh
 * executor. Mode 1 requests an AdMob interstitial for the activity, logs the request to three
 * analytics sinks and marks the ad unit as loading. Any other mode starts a DeferredJob.
 */
package app.tasks2

import action.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import ads.controller.AdRangeHelper
import ads.controller.InterstitialLoadListener
import app.ads3.AdManager
import app.eventlog.EventLogger
import bundles.BundleFactory
import jobs.DeferredJob
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

class AdLoadTask(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Core size 0, maximum 1 and an unbounded queue mean tasks run on at most one thread,
            // created on demand.
            0 -> ThreadPoolExecutor(
                0, 1, 0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>()
            ).execute(DelayedStart(target as Context, 0))
            1 -> {
                val controller = AdManager.interstitialAdUnit

                val activity = target as Activity
                // A load starts only when no reload is pending and no ad is held. needsReload is
                // set right after the load call, so later runs skip loading while it stays true.
                if (!controller.needsReload && controller.interstitialAd == null) {                    val interstitialKv = AdRangeHelper.instance.getStoredValue("interstitial")
                    // An empty stored key means no custom targeting; otherwise the stored pair
                    // becomes one targeting key and value.
                    val adRequest = if (interstitialKv.first.isEmpty()) {
                        AdRequest.Builder().build()
                    } else {
                        AdRequest.Builder().addCustomTargeting(interstitialKv.first, interstitialKv.second).build()
                    }
                    AnalyticsHolder.logEvent(BundleFactory.fromPairs(KeyValuePair("source", "03"), KeyValuePair("status", "interstitial")), "admob_ad_request")

                    val loadCallback : InterstitialLoadListener = InterstitialLoadListener(controller)
                    InterstitialAd.load(activity, controller.deviceInfo, adRequest, loadCallback)

                    controller.needsReload = true

                    val eventParams = Bundle()
                    // The same empty Bundle is passed to both loggers.
                    AnalyticsManager.logEvent("interstitial_request", eventParams)
                    EventLogger.logEvent(eventParams, "interstitial_request")
                }
            }
            else -> (target as DeferredJob).start()
        }
    }
}

/*
 * Loads and shows a single app-open ad held in AdManager.appOpenAdUnit, and logs analytics for
 * requests, load times, impressions, clicks, paid revenue and returns to the foreground. The
 * foregroundListener drives it: onBackground cancels pending delay timers and may preload through
 * loadAd, and onForeground calls tryShowAd. tryShowAd either shows at once for the default
 * position or starts an AdDelayTimer that is kept in timers. showAd wires impressionCallback,
 * dismissResultCallback, userClickCallback and adImpressionListener to the ad, and loadAd routes
 * the load result into loadCallback. Mutable fields on this object carry state between these
 * paths, and outcomes go out through resultCallback and dismissCallback.
 */
package app.ads3

import action.AnalyticsHolder
import action.queue.ActionScheduler
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import ads.controller.AdRangeHelper
import ads.controller.AppOpenContentCallback
import ads.controller.AppOpenLoadCallback
import app.ads.AdLoader2
import app.binding.ActivityHolder
import app.binding.BaseActivity
import app.eventlog.EventLogger
import app.network.NetworkMonitor
import app.purchase.SubscriptionManager
import app.consent.AnalyticsHelper
import app.consent.InstallFolders.logAnalyticsEvent
import app.util6.MainThreadRunner
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.ui.BaseBindingActivity
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

object AppOpenAdManager {

    /**
     * Set by onBackground; until then, foreground switches are not counted or logged.
     */
    var hasBackgrounded = false

    /**
     * Counts foreground switches after the first background; values 1 to 5 are logged as
     * themselves and anything larger as ">5".
     */
    var foregroundCount = 0

    /**
     * In this object it is only cancelled and set to null, in onBackground before a preload.
     */
    var pendingTimer: SlideshowTimer? = null

    /**
     * Counts showAd calls, including calls that return before showing. It is 0 at the first call,
     * which marks that ad as first; at impression time a value of 1 selects the "default" or
     * "guarantee" position, and anything else selects "return".
     */
    var showCount = 0

    var isInitialized = false

    /**
     * True when the last showAd ran over a BillingActivity; this blocks scheduling the billing
     * task after dismissal.
     */
    var fromBilling = false

    /**
     * Position of the last showAd call; read by the impression and dismissal logging and by the
     * billing-task condition.
     */
    var isDefaultPosition = true

    /**
     * canShowAppOpen turns false once this reaches 3, and nothing here lowers it. It grows by one
     * for each failed load while loadFailCount is at least 3, so the third, fourth and fifth
     * consecutive failures take it to 3.
     */
    var appOpenFailCount = 0

    /**
     * Failed loads since onBackground last reset it to 0; while it stays under 3, a failure posts
     * a runnable to the main thread.
     */
    var loadFailCount = 0

    /**
     * Notified by cancelTimers. A CopyOnWriteArrayList lets listeners be added or removed while it
     * is being iterated.
     */
    val foregroundListeners = CopyOnWriteArrayList<ForegroundListener>()

    /**
     * Start time of the current load in milliseconds, or 0. A nonzero value blocks loadAd and the
     * background preload, and loadCallback uses it to measure elapsed time.
     */
    var requestStartTime: Long = 0

    /**
     * Receives every load result after loadCallback has logged it.
     */
    var resultCallback: ((Any) -> Any?)? = null

    /**
     * Called when a show attempt ends: after dismissal or a show error, or when tryShowAd declines
     * to show.
     */
    var dismissCallback: (() -> Any?)? = null

    // Response id -> whether that ad was the first one shown in this session
    val firstAdByResponseId = HashMap<String, Boolean>()

    /**
     * Cancels and clears every pending delay timer. Listeners are notified only when at least one
     * timer was pending, so an empty list does nothing at all.
     */
    fun cancelTimers() {
        val activeTimers = timers
        if (activeTimers.isNotEmpty()) {
            val timerIterator = activeTimers.iterator()
            while (timerIterator.hasNext()) {
                val activeTimer = timerIterator.next()
                activeTimer.cancel()
            }
            activeTimers.clear()
            val listenerIterator = foregroundListeners.iterator()
            while (listenerIterator.hasNext()) {
                val foregroundListener = listenerIterator.next()
                foregroundListener.onForeground()
            }
        }
    }

    /**
     * All four conditions must hold. For example, with ads enabled, the config flag on and no
     * ad-free quota left, ads are still blocked once appOpenFailCount reaches 3.
     */
    fun canShowAppOpen(): Boolean =
        AdManager.isAdsEnabled() &&
                ConfigManager.getBoolean("universal_remote_enable_app_open_ad") &&
                !AdManager.isAdFreeQuotaLeft() &&
                appOpenFailCount < 3


    /**
     * Runs when the ad is shown. It resets AdLoader2, logs the start impression with the same
     * position rule as dismissal, and sends an "ad_impression" event with an empty bundle when
     * appEventsLogger is set.
     */
    val impressionCallback = OnShownCallback {
        AdLoader2.resetState()
        val position = if (1 == showCount) {
            if (isDefaultPosition) "default" else "guarantee"
        } else {
            "return"
        }
        val params = bundleOf(
            "position" to position,
        )
        AnalyticsManager.logEvent("app_open_user_start_impression", params)
        EventLogger.logEvent(bundle = params, eventId = "app_open_user_start_impression")

        val appEventsLogger = AnalyticsHelper.appEventsLogger
        appEventsLogger?.OooO00o("ad_impression", Bundle())
    }

    /**
     * The result is true after a shown ad closes, or an AdError when showing fails. Any other
     * value skips the logging but still reaches dismissCallback.
     */
    val dismissResultCallback = object : OnClosedCallback {
        override fun invoke(result: Any) {
            if (result is Boolean && result) {

                val position = if (1 == showCount) {
                    if (isDefaultPosition) "default" else "guarantee"
                } else {
                    "return"
                }
                val params = bundleOf(
                    "position" to position,
                )
                AnalyticsManager.logEvent("app_open_user_impression", params)
                EventLogger.logEvent(bundle = params, eventId = "app_open_user_impression")

                // Without a current activity this returns early, so dismissCallback is not called
                // for this result.
                val activity = ActivityHolder.currentActivityOrNull() ?: return
                // The billing screen is scheduled only for users with no purchase and no ad
                // removal, when the interstitial is not skipped and the remote flag is on. The ad
                // must also not have been opened from billing and must not be at the default
                // position.
                if (SubscriptionManager.shouldHideAds() && !SubscriptionManager.shouldRemoveAds()
                    && !SubscriptionManager.hasAnyPurchase()
                    && !AdManager.shouldSkipInterstitial() && ConfigManager.getBoolean("universal_remote_after_open_ads_pro")
                    && !fromBilling && !isDefaultPosition
                ) {
                    // Keeps the billing task from being scheduled while billing is already in
                    // front.
                    if (activity !is BillingActivity) {
                        BillingActivity.BillingTaskScheduler.scheduleTask(
                            context = activity,
                            source = "after_open_ads"
                        )
                    }
                }
            } else if (result is AdError) {
                val error = result
                // The known show errors are matched as case-insensitive substrings of the message;
                // each one gets its own user_status value.
                when {
                    error.message.contains(
                        "ad has already been shown",
                        ignoreCase = true
                    ) -> {
                        val params = bundleOf(
                            "user_status" to "has_been_shown"
                        )
                        AnalyticsManager.logEvent("app_open_user_impression_error", params)
                        EventLogger.logEvent(
                            bundle = params,
                            eventId = "app_open_user_impression_error"
                        )
                    }

                    error.message.contains(
                        "ad can not be shown when app is not in foreground",
                        ignoreCase = true
                    ) -> {
                        val params = bundleOf(
                            "user_status" to "app_not_in_foreground"
                        )
                        AnalyticsManager.logEvent("app_open_user_impression_error", params)
                        EventLogger.logEvent(
                            bundle = params,
                            eventId = "app_open_user_impression_error"
                        )
                    }

                    else -> {
                        // Longer messages are cut to their first 100 characters, so a
                        // 150-character message is logged as characters 0 to 99.
                        val status = if (error.message.length > 100) {
                            error.message.substring(0, 100)
                        } else {
                            error.message
                        }
                        val params = bundleOf(
                            "status" to status
                        )
                        AnalyticsManager.logEvent("app_open_user_impression_error", params)
                        EventLogger.logEvent(bundle = params, eventId = "app_open_user_impression_error")
                    }
                }
            }
            dismissCallback?.invoke()
        }

    }

    /**
     * Handles a paid event. It logs revenue for the "app_open" placement, then logs a scaled value
     * under a first-open or other-open event name. A response id not found in firstAdByResponseId
     * counts as not first.
     */
    val adImpressionListener = OnPaidCallback { value, responseInfo ->
        AdPaidManager.logAdImpressionRevenue(
            adValue = value,
            placementName = "app_open",
            adUnitId = AdManager.appOpenAdUnit.deviceInfo,
            responseInfo = responseInfo
        )

        val isFirst = firstAdByResponseId[responseInfo.responseId] ?: false
        val adRange = AdRangeHelper.instance
        val valueLong = value.valueMicros
        // The scaled value is used as the logged value and source, and for range matching against
        // "open_app" and "open".
        val scaledValue = AdRangeHelper.scaleValue(14, valueLong)
        val adName = if (isFirst) "ad_impression_revenue_first_open" else "ad_impression_revenue_other_open"
        val bundle = bundleOf(
            "value" to scaledValue,
            "currency" to value.currencyCode,
            "source" to scaledValue.toString()
        )
        AnalyticsHolder.logBundleEvent(bundle, adName)
        adRange.matchRange(scaledValue, "open_app", "open")
        val firstAdMap = firstAdByResponseId
        // Removing the entry keeps the map from growing, and a later paid event with the same
        // response id is logged as "other_open".
        firstAdMap.remove(responseInfo.responseId)
    }


    /**
     * The trigger event is logged only after the queued-interstitial check, so attempts blocked by
     * an interstitial are not counted. Every path that declines to show ends in dismissCallback.
     */
    fun tryShowAd(isDefaultPosition: Boolean) {
        if (ActionScheduler.isActionQueued("InterstitialAdManager")) {
            dismissCallback?.invoke()
            return
        }

        val params = Bundle()
        AnalyticsManager.logEvent("app_open_user_trigger", params)
        EventLogger.logEvent(bundle = params, eventId = "app_open_user_trigger")

        val activity = ActivityHolder.currentActivityOrNull()
        if (activity == null) {
            dismissCallback?.invoke()
            return
        }

        if (canShowAppOpen() && isActivityEligible()) {
            if (isDefaultPosition) {
                showAd(isDefaultPosition = true, activity)
                return
            }
            // Timers are added only below, so clearing them first keeps one delay timer at most;
            // clearing also notifies the foreground listeners when one was pending.
            cancelTimers()

            val delayTimer = AdDelayTimer(activity)
            delayTimer.start()
            timers.add(delayTimer)
        } else {
            dismissCallback?.invoke()
        }
    }

    /**
     * True only when an ad is loaded and not showing, and the current activity is a BaseActivity
     * or BaseBindingActivity.
     */
    fun isActivityEligible(): Boolean {
        val adUnit = AdManager.appOpenAdUnit
        val activity = ActivityHolder.currentActivityOrNull()

        return adUnit.ad != null && !adUnit.isShowing && activity != null &&
                (activity is BaseActivity || activity is BaseBindingActivity<*>)
    }

    /**
     * Computes elapsed time from requestStartTime, or -1 when no start was recorded, and resets
     * the start to 0 so the next load can begin. A success with unknown timing logs nothing, a
     * failure updates the failure counters, and every result ends in resultCallback.
     */
    val loadCallback = object : OnAdLoadCallback {
        override fun invoke(result: Any) {
            val elapsedTime = if (requestStartTime > 0) {
                System.currentTimeMillis() - requestStartTime
            } else {
                -1L
            }

            requestStartTime = 0

            if (result is Boolean && result) {
                if (elapsedTime >= 0) {
                    logAnalyticsEvent(eventName = "app_open_request_success", bundle = null)

                    // The upper bounds are exclusive, so 3000 ms falls in ">=0&<=3" and 3001 ms
                    // falls in ">3&<=6".
                    val timeGroup = when (elapsedTime) {
                        in 0 until 3001 -> ">=0&<=3"
                        in 3001 until 6001 -> ">3&<=6"
                        in 6001 until 10001 -> ">6&<=10"
                        else -> ">10"
                    }
                    logAnalyticsEvent(
                        eventName = "app_open_request_time",
                        bundle = bundleOf(
                            "user_status" to timeGroup,
                            "duration" to elapsedTime
                        )
                    )

                    // This bucket overlaps the ones above: a 4200 ms load logs ">3&<=6" and then a
                    // second event with ">=0&<=5".
                    if (elapsedTime in 0..5000) {
                        logAnalyticsEvent(
                            eventName = "app_open_request_time",
                            bundle = bundleOf(
                                "user_status" to ">=0&<=5"
                            )
                        )
                    }
                }
            } else {
                val params = Bundle()
                AnalyticsManager.logEvent("app_open_request_failed", params)
                EventLogger.logEvent(bundle = params, eventId = "app_open_request_failed")

                loadFailCount++
                if (loadFailCount >= 3) {
                    appOpenFailCount++
                } else {
                    MainThreadRunner.runOnMainThread(com.facebook.appevents.OooO0O0_2(2))
                }
            }

            resultCallback?.invoke(result)
        }

    }

    /**
     * Logs a click; nothing else happens on click.
     */
    val userClickCallback = OnClickCallback {
        val params = Bundle()
        AnalyticsManager.logEvent("app_open_user_click", params)
        EventLogger.logEvent(bundle = params, eventId = "app_open_user_click")
    }

    /**
     * Records fromBilling, the position and the first-ad flag before checking eligibility. If the
     * check fails it returns without calling dismissCallback.
     */
    fun showAd(isDefaultPosition: Boolean, activity: Activity) {
        fromBilling = activity is BillingActivity
        this.isDefaultPosition = isDefaultPosition

        // The key is the empty string when no ad is loaded. It maps to true only for the very
        // first showAd call.
        firstAdByResponseId[AdManager.appOpenAdUnit.ad?.responseInfo?.responseId ?: ""] =
            showCount == 0
        showCount++

        val adUnit = AdManager.appOpenAdUnit
        val currentActivity = ActivityHolder.currentActivityOrNull()
        val ad = adUnit.ad


        if (ad == null || adUnit.isShowing || currentActivity == null ||
            !(currentActivity is BaseActivity || currentActivity is BaseBindingActivity<*>)
        ) {
            return
        }

        val responseInfo = ad.responseInfo

        val callback = AppOpenContentCallback(
            state = adUnit,
            responseInfo = responseInfo,
            onClosed = dismissResultCallback,
            onShown = impressionCallback,
            onClicked = userClickCallback
        )

        // Set before the show is posted, so paid events for this ad reach adImpressionListener.
        adUnit.paidEventCallback = adImpressionListener

        ad.fullScreenContentCallback = callback
        // The content callback is attached before the runnable holding the ad and activity is
        // posted to the UI thread.
        activity.runOnUiThread(com.applovin.impl.OooO0o0_2(13, ad, activity))
    }

    /**
     * Returns without loading when ads are disallowed, there is no network, the unit is showing or
     * loaded, a request is in flight, the unit is already loading, or loadCount has reached 9999.
     * The result reaches loadCallback through AppOpenLoadCallback.
     */
    fun loadAd() {
        if (!canShowAppOpen()
            || !NetworkMonitor.isAnyNetworkConnected()
        ) {
            return
        }

        val adUnit = AdManager.appOpenAdUnit

        if (adUnit.isShowing || adUnit.ad != null
            || requestStartTime > 0
        ) {
            return
        }

        val requestParams = Bundle()
        AnalyticsManager.logEvent("app_open_request", requestParams)
        EventLogger.logEvent(bundle = requestParams, eventId = "app_open_request")

        // loadCallback measures elapsed time from this stamp and resets it to 0.
        requestStartTime = System.currentTimeMillis()

        val application = UniversalApplication.getInstance()

        if (adUnit.ad != null
            || adUnit.isLoading
            || adUnit.loadCount >= 9999
        ) {
            return
        }

        adUnit.isLoading = true

        // Custom targeting is added only when the stored key is non-empty; otherwise a plain
        // request is built.
        val match = AdRangeHelper.instance.getStoredValue("open")
        val request = if (match.first.isEmpty()) {
            AdRequest.Builder().build()
        } else {
            AdRequest.Builder().addCustomTargeting(match.first, match.second).build()
        }

        val params = bundleOf(
            "source" to "03",
            "status" to "OpenApp"
        )
        AnalyticsHolder.logBundleEvent(params, "admob_ad_request")

        // deviceInfo is passed as the ad unit id, just as in the paid-revenue log above.
        val deviceInfo = adUnit.deviceInfo
        val callback = AppOpenLoadCallback(adUnit, loadCallback)
        AppOpenAd.load(
            application,
            deviceInfo,
            request,
            callback
        )
    }

    /**
     * Pending delay timers; they are added only in tryShowAd and cleared only by cancelTimers.
     */
    val timers = ArrayList<CountDownTimer>()

    val foregroundListener = object : ActivityHolder.ForegroundListener {
        override fun onForeground() {
            // No show is tried while SplashActivity.sActive is set; a return to the foreground
            // always takes the delayed, non-default path.
            if (!SplashActivity.sActive && canShowAppOpen() && isActivityEligible()) {
                tryShowAd(isDefaultPosition = false)
            }
            // For example, the first switch also logs "first_backstage_switch_foreground", the
            // third logs "3" and the seventh logs ">5".
            if (hasBackgrounded) {
                val deviceInfo = when (++foregroundCount) {
                    1 -> {
                        val firstParams = Bundle()
                        AnalyticsManager.logEvent(
                            "first_backstage_switch_foreground",
                            firstParams
                        )
                        EventLogger.logEvent(
                            bundle = firstParams,
                            eventId = "first_backstage_switch_foreground"
                        )
                        "1"
                    }

                    2 -> "2"
                    3 -> "3"
                    4 -> "4"
                    5 -> "5"
                    else -> ">5"
                }

                val params = bundleOf(
                    "device_info" to deviceInfo
                )
                AnalyticsManager.logEvent("backstage_switch_foreground", params)
                EventLogger.logEvent(bundle = params, eventId = "backstage_switch_foreground")
            }
        }

        // Marks that the app has been backgrounded and drops any pending delayed show. If the
        // more-show flag is on, no load is in flight and the current queued action is not the
        // interstitial, it preloads a fresh ad.
        override fun onBackground() {
            hasBackgrounded = true
            cancelTimers()
            // Preload another app open ad unless an interstitial is currently being handled
            if (ConfigManager.getBoolean("universal_remote_enable_open_ad_more_show")
                && requestStartTime == 0L && "InterstitialAdManager" != ActionScheduler.actionQueue?.currentAction?.tag
            ) {
                // Resetting the counter gives each background preload three failures before
                // appOpenFailCount grows.
                loadFailCount = 0
                pendingTimer?.cancel()
                pendingTimer = null
                loadAd()
            }
        }
    }

    /**
     * Notified by cancelTimers when it cancels pending timers.
     */
    interface ForegroundListener {
        fun onForeground()
    }

    /** The load result: true, or the load error. */
    fun interface OnAdLoadCallback {
        operator fun invoke(result: Any)
    }

    /** The show result: true when dismissed after showing, else the show error. */
    fun interface OnClosedCallback {
        operator fun invoke(result: Any)
    }

    /**
     * Passed as onShown to AppOpenContentCallback; impressionCallback is the instance used here.
     */
    fun interface OnShownCallback {
        operator fun invoke()
    }

    /**
     * Passed as onClicked to AppOpenContentCallback; userClickCallback is the instance used here.
     */
    fun interface OnClickCallback {
        operator fun invoke()
    }

    /**
     * Receives the paid value with the response info of the ad that earned it;
     * adImpressionListener is set as the unit's paidEventCallback.
     */
    fun interface OnPaidCallback {
        operator fun invoke(value: AdValue, responseInfo: ResponseInfo)
    }
}

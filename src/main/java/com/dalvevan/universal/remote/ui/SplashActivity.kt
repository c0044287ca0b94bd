/*
 * Runs the launch screen. On the first portrait creation it logs launch analytics, stores day and
 * open counters in preferences, and then either waits on a short timer or loads and shows an
 * app-open ad, with a countdown timer capping the wait. The timer and the ad callbacks are wired
 * to this activity and lead on to navigateToNextScreen. That method clears ad state, reconnects
 * devices that are not disconnected, and picks the next screen from remote config, infrared
 * hardware and purchase state. The companion flag sActive is true from onCreate until navigation
 * starts.
 */
package com.dalvevan.universal.remote.ui

import action.AdResultCallback
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.ads3.AppOpenAdManager
import bundles.BundleFactory
import app.ui.callbacks.BackgroundTask
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.NoOpBackCallback
import app.ui.callbacks.SplashCountDownTimer
import app.ui.callbacks.SplashInsetsListener
import com.dalvevan.universal.remote.databinding.ActivitySplashBinding
import com.google.android.ump.ConsentRequestParameters
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.consent.ConsentState
import app.consent.InstallFolders
import app.consent.TroasCache
import app.device.task.UniversalDeviceControl
import device.ConnectionState
import device.RemoteDevice
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import app.ads.AdLoader2
import app.purchase.SubscriptionManager
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.tasks3.DispatchTask
import pairs.KeyValuePair

class SplashActivity : BindingAdActivity<ActivitySplashBinding>() {

    var continueAfterAd: Boolean = false
    /**
     * Passed as the force argument of showOpenAd; showOpenAd sets it back to false once it tries
     * to show an ad.
     */
    var waitingForAd: Boolean = false
    var appOpenTimer: CountDownTimer? = null
    /**
     * Set by showOpenAd so that onCreate can return early instead of loading another ad.
     */
    var adReady: Boolean = false
    /**
     * Kept in the saved instance state so that a recreated activity does not log the launch events
     * and counters again.
     */
    var statsTracked: Boolean = false
    var firstPageTracked: Boolean = false
    /**
     * Makes navigateToNextScreen act only once, even when both the timer and an ad callback reach
     * it.
     */
    var navigated: Boolean = false

    /**
     * Tries to show an ad only when forced or when AdLoader2 reports a ready ad; it then sets
     * adReady, which onCreate reads right after the call.
     */
    fun showOpenAd(force: Boolean) {
        if (force || AdLoader2.isAdReady()) {
            adReady = true
            waitingForAd = false
            AppOpenAdManager.tryShowAd(true)
        }
    }


    fun navigateToNextScreen() {
        // Skipped when navigation already ran or the activity is finishing, so duplicate triggers
        // start no second screen.
        if (!navigated && !isFinishing) {
            navigated = true
            Companion.sActive = false
            // Cancels the timer and clears both AppOpenAdManager callbacks, so late timer or ad
            // events no longer reach this activity.
            appOpenTimer?.cancel()
            AdLoader2.release()
            AppOpenAdManager.dismissCallback = null
            AppOpenAdManager.resultCallback = null
            // Example: with devices in states DISCONNECTED, X and Y, only the two that are not
            // DISCONNECTED get connectDevice.
            val list = UniversalDeviceControl.getAllDevices()
            val list2 = mutableListOf<RemoteDevice>()
            for (element in list) {
                if (element.status != ConnectionState.DISCONNECTED) {
                    list2.add(element)
                }
            }
            for (element in list2) {
                UniversalDeviceControl.connectDevice(element)
            }
            // The same empty bundle goes to both loggers under the event name "splash_close".
            val bundle = Bundle()
            AnalyticsManager.logEvent("splash_close", bundle)
            EventLogger.logEvent(bundle, "splash_close")
            run navigation@{
                // Onboarding takes precedence only while the config flag is on and the preference
                // shows it was not yet shown; return@navigation then skips the other screens.
                if (ConfigManager.getBoolean("universal_remote_enable_tutorial_pro")) {
                    val spUtils = TroasCache.spUtils
                    if (!spUtils.prefs.getBoolean("ONBOARDING_SHOWED", false)) {
                        OnboardingActivity.Companion.start(this)
                        return@navigation
                    }
                }
                // Phones with an infrared emitter go straight to RemoteCenterActivity. Other
                // phones see BillingActivity only when all four purchase and config checks pass,
                // and otherwise go to ConnectActivity.
                if (ZalvaTecManager.hasIrEmitter()) {
                    startActivity(Intent(this, RemoteCenterActivity::class.java))
                } else {
                    if (SubscriptionManager.shouldHideAds() && !SubscriptionManager.hasAnyPurchase() && ConfigManager.getBoolean(
                            "wifi_universal_remote_open_app_pro"
                        ) && !SubscriptionManager.shouldRemoveAds()
                    ) {
                        // Set before the billing screen starts, alongside the "open_app_wifi"
                        // source extra.
                        BillingActivity.pendingConnect = true
                        val intent = Intent(this, BillingActivity::class.java)
                        intent.putExtra("OPEN_BILL_SOURCE", "open_app_wifi")
                        startActivity(intent)
                    } else {
                        ConnectActivity.Launcher2.start(this, backSkipMain = true, currentPosition = "splash")
                    }
                }
            }
            // Runs the posted task on the main thread 2000 ms after the next screen was started.
            Handler(Looper.getMainLooper()).postDelayed(
                com.smaato.sdk.core.dnsbasedresource.OooO00o_2(this, 2),
                2000L
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the splash as active; navigateToNextScreen sets this back to false.
        Companion.sActive = true
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, NoOpBackCallback())
        intent?.let {
            val deepLinkUri = it.data
            // The deep-link event is logged only when the launch URI contains the checked host;
            // its status is "0" on a first launch and "1" otherwise.
            if (deepLinkUri != null) {
                val uriString = deepLinkUri.toString()
                if (uriString.contains("app-links.example", false)) {
                    val openStatus =
                        if (AdLoader2.isFirstLaunch()) {
                            "0"
                        } else {
                            "1"
                        }
                    val bundle = BundleFactory.createBundle(KeyValuePair("status", openStatus))
                    AnalyticsManager.logEvent("click_deeplink_open_app", bundle)
                    EventLogger.logEvent(bundle, "click_deeplink_open_app")
                }
            }
        }
        // Draws edge to edge with transparent system bars; SplashInsetsListener handles the insets
        // for splashContent.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        val currentWindow = this.window
        currentWindow.setStatusBarColor(0)
        currentWindow.setNavigationBarColor(0)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.splashContent,
            SplashInsetsListener(this)
        )
        if (AppOpenAdManager.canShowAppOpen()) {
            // Consent info is requested only while gdprFlagOne is false and nothing was bought.
            // The flag is set before the request, so later creations skip it, and the start time
            // is recorded just before.
            if (!ConsentState.gdprFlagOne && !SubscriptionManager.hasAnyPurchase()) {
                ConsentState.gdprFlagOne = true
                ConsentState.requestStartTime = System.currentTimeMillis()
                val consentInformation = ConsentState.consentInformation
                consentInformation?.requestConsentInfoUpdate(
                    this,
                    ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
                    com.smaato.sdk.core.dnsbasedresource.OooO0O0_2(this),
                    com.apm.insight.e.a.OooO00o_2()
                )
            }
        }
        // The value 1 is Configuration.ORIENTATION_PORTRAIT, so no stats are logged and no ad is
        // set up in landscape.
        if (resources.configuration.orientation == 1) {
            statsTracked = savedInstanceState?.getBoolean(
                "###___...___BOOST_UNIVERSAL_PREFIX___HAS_STATISTICS_STORE_KEY",
                false
            ) ?: false
            if (!statsTracked) {
                statsTracked = true
                val spUtils = InstallFolders.spUtils
                // Days since the previous launch; 0 when no launch was stored yet
                val lastLogonDay = spUtils.prefs.getInt("SP_LAST_LOGON", -1)
                // Days come from epoch milliseconds divided by 86,400,000, so they count UTC days;
                // for example, stored 19000 and today 19003 give 3.
                val lastDaysLogon =
                    (System.currentTimeMillis() / 86400000).toInt() - lastLogonDay
                val lastDaysLogon2 =
                    if (lastLogonDay < 0) {
                        0
                    } else {
                        lastDaysLogon
                    }
                InstallFolders.logAnalyticsEvent(
                    "open_app",
                    BundleFactory.createBundle(KeyValuePair("last_days_logon", lastDaysLogon2))
                )
                // Stores today as the last launch day and adds one to the open count. The first
                // open day is written only while it is still unset (negative).
                spUtils.putInt((System.currentTimeMillis() / 86400000).toInt(), "SP_LAST_LOGON")
                spUtils.putInt(InstallFolders.getAppOpenCount() + 1, "SP_APP_OPEN_COUNT")
                if (spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1) < 0) {
                    spUtils.putInt(
                        (System.currentTimeMillis() / 86400000).toInt(),
                        "SP_FIRST_OPEN_DAY"
                    )
                }
                if (InstallFolders.userInstalledChecked) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    // Example: SDK 33 falls into ">=android_11&<android_14"; 34 and above counts
                    // as Android 14 or later.
                    val deviceType =
                        if (sdkVersion >= 34) {
                            ">=android_14"
                        } else if (sdkVersion >= 30) {
                            ">=android_11&<android_14"
                        } else {
                            "<android_11"
                        }
                    InstallFolders.logAnalyticsEvent(
                        "downloader_system",
                        BundleFactory.createBundle(KeyValuePair("device_info", deviceType))
                    )
                    if (sdkVersion >= 30) {
                        Thread(BackgroundTask(1)).start()
                    }
                }
                val packageManager2 = packageManager
                // Logs the brand and model only on phones that declare the consumer infrared
                // feature.
                if (packageManager2.hasSystemFeature("android.hardware.consumerir")) {
                    val phoneBrand =
                        Build.BRAND + "_" + Build.MODEL
                    InstallFolders.logAnalyticsEvent(
                        "infrared_ray_phone",
                        BundleFactory.createBundle(KeyValuePair("phone_brand", phoneBrand))
                    )
                }
                InstallFolders.logAnalyticsEvent(
                    "Infrared_support",
                    BundleFactory.createBundle(
                        KeyValuePair(
                            "device_info",
                            if (ZalvaTecManager.hasIrEmitter()) {
                                "support"
                            } else {
                                "not_support"
                            }
                        )
                    )
                )
            }
            // Not restored from saved state; it only guards repeats within this instance.
            if (!firstPageTracked) {
                firstPageTracked = true
                val bundle2 = Bundle()
                AnalyticsManager.logEvent("open_app_first_page_open", bundle2)
                EventLogger.logEvent(bundle2, "open_app_first_page_open")
                // When app-open ads are not allowed, a fixed 2000 ms timer drives navigation and
                // no ad is loaded.
                if (!AppOpenAdManager.canShowAppOpen()) {
                    appOpenTimer?.cancel() 
                    appOpenTimer =
                        SplashCountDownTimer(
                            2000L,
                            this
                        ).start()
                    return
                }
                // The dismiss callback is set before the show attempt, so a shown ad can hand
                // control back here.
                AppOpenAdManager.dismissCallback = DispatchTask(this, 6)
                if (AppOpenAdManager.isActivityEligible()) {
                    showOpenAd(waitingForAd)
                    if (adReady) return
                }
                // Before a new load, the result callback is set, the failure count goes to 0 and
                // any pending manager timer is cancelled and cleared.
                AppOpenAdManager.resultCallback = AdResultCallback(this, 5)
                AppOpenAdManager.loadFailCount = 0
                val pendingTimer = AppOpenAdManager.pendingTimer
                pendingTimer?.cancel() 
                AppOpenAdManager.pendingTimer = null
                AppOpenAdManager.loadAd()
                val appOpenDuration = ConfigManager.getLong("universal_remote_app_open_duration")
                // A configured value of 0 or less falls back to 8 seconds; for example, 5 gives a
                // 5000 ms timer.
                val duration = if (appOpenDuration <= 0) 8L else appOpenDuration
                val durationMillis = duration * 1000L
                appOpenTimer?.cancel() 
                appOpenTimer = SplashCountDownTimer(durationMillis, this).start()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the timer and clears the ad callbacks so that none call into a destroyed
        // activity.
        appOpenTimer?.cancel() 
        SMAAdMobAdapter.onDestroy()
        AppOpenAdManager.dismissCallback = null
        AppOpenAdManager.resultCallback = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the stats flag under the same key that onCreate reads back.
        outState.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___HAS_STATISTICS_STORE_KEY", statsTracked)
    }

    companion object {

        /**
         * Volatile, so a write on one thread is visible to reads on other threads.
         */
        @kotlin.jvm.Volatile
        var sActive: Boolean = false
    }
}

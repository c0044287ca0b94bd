/*
 * Shows a screen where the user picks between a Wi-Fi connection flow and an infrared test screen,
 * with an ad slot and a billing icon in the title bar. onCreate registers a non-exported receiver
 * that finishes the screen on one action, places the title and ad containers around the system
 * bars, and subscribes view model observers that re-run updateRightImage and updateAdVisibility.
 * onResume logs entry, stamps the start time, loads a native ad and, in portrait, a banner.
 * onPause logs the stay time and clears the shared PositionTracker state, which onDestroy clears
 * again after unregistering the receiver.
 */
package com.dalvevan.universal.remote.ui

import app.ui.callbacks.OpenBillingAction
import app.purchase.SubscriptionManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivitySelectRemoteModeBinding
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import app.ads3.NativeAdTracker
import ads.PositionTracker
import app.ui.callbacks.BindingAdActivity
import androidx.core.view.WindowCompat as WindowCompatHelper
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import app.consent.UiUtils
import remote.viewmodel.ConnectViewModel
import remote.market.analytics.AnalyticsManager

class SelectRemoteModeActivity : BindingAdActivity<ActivitySelectRemoteModeBinding>() {
    /**
     * Set in onResume and reset to 0 in onPause, so each pause reports one visible stretch: resume
     * at 10000 ms and pause at 13500 ms gives a duration of 3500.
     */
    var pageStartTime = 0L
    /**
     * One instance is kept so that unregisterReceiver in onDestroy removes the same object that
     * onCreate registered.
     */
    private val finishReceiver = FinishReceiver()

    // Closes this screen when another screen of the remote flow asks for it
    private inner class FinishReceiver : BroadcastReceiver() {
        // A null intent or any other action is ignored; the action string must match the one added
        // to the filter in onCreate.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE") {
                finish()
            }
        }
    }

    /**
     * Resolved lazily on first use, so the provider is only queried once the activity exists.
     */
    val viewModel: ConnectViewModel by lazy { ViewModelProvider(this)[ConnectViewModel::class.java] }

    object Launcher {
        @JvmStatic
        fun start(context: Context?) {
            // A null context makes start a no-op instead of throwing.
            context ?: return
            context.startActivity(Intent(context, SelectRemoteModeActivity::class.java))
        }
    }

    /**
     * The banner wrapper and the native ad view are used as alternatives. If the tracker allows a
     * banner, the native view is hidden and the wrapper is shown unless forceHideBanner is true.
     * Otherwise the wrapper is hidden and the native view is shown only when hasAnyPurchase is
     * true, so false there leaves both slots hidden.
     */
    fun updateAdVisibility(forceHideBanner: Boolean) {
        if (PositionTracker.shouldShowBanner(this, PositionTracker.Position.SELECT_REMOTE_MODE)) {
            getBinding().nativeAdView.isGone = true
            if (forceHideBanner) {
                getBinding().selectModeBannerWrapper.isVisible = false
            } else {
                getBinding().selectModeBannerWrapper.isVisible = true
            }
        } else {
            getBinding().selectModeBannerWrapper.isVisible = false
            if (viewModel.hasAnyPurchase()) {
                getBinding().nativeAdView.isVisible = true
            } else {
                getBinding().nativeAdView.isVisible = false
            }
        }
    }

    fun updateRightImage() {
        // The icon's visibility follows isNetworkUsable, and its image is only updated while it is
        // visible.
        getBinding().titleView.rightImg.isVisible = viewModel.isNetworkUsable()
        if (getBinding().titleView.rightImg.isVisible) {
            getBinding().titleView.rightImg
                .setImageResource(if (SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_no_ad else R.drawable.icon_billing_pro)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val eventName = "remote_mode_back_myremote"
        val bundle = Bundle()
        // Both loggers get the same empty bundle after super has handled the back press.
        AnalyticsManager.logEvent(eventName, bundle)
        EventLogger.logEvent(bundle, eventName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )

        super.onCreate(savedInstanceState)

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(
            this,
            finishReceiver,
            IntentFilter().apply { addAction("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE") },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        viewModel.nativeType = NativeAdTracker.AdPlacement.SELECT_MODE

        // Content now draws behind the status and navigation bars, which is why the margins below
        // add the bar heights by hand.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)

        val titleParams = getBinding().titleView.layoutParams as ConstraintLayout.LayoutParams?
        if (titleParams != null) {
            titleParams.topMargin = AppSettings.statusBarHeight
        }
        getBinding().titleView.layoutParams = titleParams

        val nativeAdParams = getBinding().nativeAdView.layoutParams as ConstraintLayout.LayoutParams?
        if (nativeAdParams != null) {
            // The native ad sits above the navigation bar plus the dp_10 dimension, truncated by
            // toInt: a 48 px bar and 27.5 px give 75 px. The banner wrapper below only gets the
            // bar height.
            nativeAdParams.bottomMargin = AppSettings.navigationBarHeight + resources.getDimension(R.dimen.dp_10).toInt()
        }
        getBinding().nativeAdView.layoutParams = nativeAdParams

        val bannerWrapperParams = getBinding().selectModeBannerWrapper.layoutParams as ConstraintLayout.LayoutParams?
        if (bannerWrapperParams != null) {
            bannerWrapperParams.bottomMargin = AppSettings.navigationBarHeight
        }
        getBinding().selectModeBannerWrapper.layoutParams = bannerWrapperParams

        getBinding().bannerAdView.initAdView(this)

        getBinding().nativeAction.isEnabled = false
        getBinding().nativeActionBg.isEnabled = false
        getBinding().nativeActionLandscape.isEnabled = false
        getBinding().nativeActionLandscapeBg.isEnabled = false

        getBinding().titleView.rightImg.setOnClickListener {
            OpenBillingAction(this, "select_mode").invoke()
        }

        getBinding().titleView.leftImg.setOnClickListener {
            // Routed through onBackPressed so this tap is logged like a hardware back press.
            onBackPressed()
        }

        getBinding().selectModeWifi.setOnClickListener {
            ConnectActivity.Launcher2.start(this, false, currentPosition = null)
        }

        getBinding().selectModeIr.setOnClickListener {
            startActivity(Intent(this, InfraredTestActivity::class.java))
        }

        viewModel.observeNetworkTime(this) { updateRightImage() }

        viewModel.observeNativeAd(this) { updateAdVisibility(false) }

        // The emitted state is ignored; any change just re-runs the ad layout without forcing the
        // banner hidden.
        viewModel.observeConnectionState(this) { _ ->
            updateAdVisibility(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must pair with the registration in onCreate, since unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(finishReceiver)
        // Clears the same shared tracker state as onPause, so the timer and handler callbacks stop
        // even if the pause path was skipped.
        PositionTracker.currentPosition = null
        PositionTracker.currentTrigger = null
        PositionTracker.refreshTimer.cancel()
        PositionTracker.handler.removeCallbacksAndMessages(null)
        SMAAdMobAdapter.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        val eventName = "remote_mode_page_stay_time"
        val bundle = bundleOf(
            "duration" to (System.currentTimeMillis() - pageStartTime)
        )
        AnalyticsManager.logEvent(eventName, bundle)
        EventLogger.logEvent(bundle, eventName)

        pageStartTime = 0L

        viewModel.requestNativeAd()
        // Clearing the shared position and trigger and cancelling pending timer and handler work
        // keeps tracker activity from continuing while this screen is not in front.
        PositionTracker.currentPosition = null
        PositionTracker.currentTrigger = null
        PositionTracker.refreshTimer.cancel()
        PositionTracker.handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        val eventName = "enter_remote_mode_page"
        val bundle = Bundle()
        AnalyticsManager.logEvent(eventName, bundle)
        EventLogger.logEvent(bundle, eventName)

        pageStartTime = System.currentTimeMillis()

        viewModel.loadNativeAd()

        // The slot is laid out from current state first, before any banner result arrives.
        updateAdVisibility(false)

        updateRightImage()
        // The pulse only runs when updateRightImage has just made the icon visible.
        if (viewModel.isNetworkUsable()) {
            UiUtils.pulseView(getBinding().titleView.rightImg, false)
        }

        if (resources.configuration.orientation == 1) {
            // The first callback calls updateAdVisibility(true), hiding the banner wrapper, and
            // the third restores it with false; the other callbacks do nothing.
            PositionTracker.loadBanner(
                this, getBinding().bannerAdView.adView, PositionTracker.Trigger.ORIGIN_TRIGGER,
                PositionTracker.Position.SELECT_REMOTE_MODE,
                { updateAdVisibility(true) },
                {},
                { updateAdVisibility(false) },
                {},
                {},
                {}
            )

            val bannerParams = getBinding().bannerAdView.adView.layoutParams
            if (bannerParams != null) {
                // The width in dp is pixels divided by density, truncated: 1080 px at density
                // 2.625 gives 411. The view's height is then fixed to the adaptive banner height
                // for that width.
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this,
                    (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
                )
                bannerParams.height = adSize.getHeightInPixels(this)
            }
        }
    }
}

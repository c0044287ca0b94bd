/*
 * Runs the infrared preparation screen, whose ready button opens InfraredRemoteTestActivity, and
 * whose ad area shows either a native card or a banner. Each resume logs entry, records a start
 * time, decides which ad shows, loads a native ad and sizes the banner, and each pause logs time
 * spent and hides the banner. The view model's native-ad callback repeats the visibility and
 * banner steps whenever ad state changes. A broadcast receiver registered in onCreate and removed
 * in onDestroy lets other screens close this one.
 */
package com.dalvevan.universal.remote.ui

import app.ads.AnalyticsEventHandler
import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ads3.NativeAdTracker
import app.ui.callbacks.BindingAdActivity
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import remote.viewmodel.ConnectViewModel
import remote.market.analytics.AnalyticsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityIrPrepareBinding
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter

class IRPrepareActivity : BindingAdActivity<ActivityIrPrepareBinding>() {
    /**
     * Created lazily on first use and scoped to this activity, so it survives configuration
     * changes with its ad state.
     */
    val viewModel: ConnectViewModel by lazy { ViewModelProvider(this).get(ConnectViewModel::class.java) }
    /**
     * Holds the resume timestamp in milliseconds; onPause subtracts it to get stay time, then
     * clears it.
     */
    private var pageStartTime = 0L

    /**
     * Any broadcast with this exact action closes the screen; other actions and a null intent are
     * ignored.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE") {
                finish()
            }
        }
    }

    /**
     * Wrapper and ad view are always toggled together; GONE also frees their layout space.
     */
    fun setBannerVisible(visible: Boolean) {
        if (visible) {
            binding.bannerWrapper.visibility = View.VISIBLE
            binding.bannerAdView.visibility = View.VISIBLE
        } else {
            binding.bannerWrapper.visibility = View.GONE
            binding.bannerAdView.visibility = View.GONE
        }
    }

    /**
     * A loaded native view wins and forces the banner off. Otherwise the banner needs all four
     * conditions; for example, with ads enabled but the native config flag also true, the banner
     * stays hidden and the whole ad area is GONE.
     */
    fun updateAdVisibility() {
        if (viewModel.hasNativeView()) {
            binding.adContent.visibility = View.VISIBLE
            binding.nativeCard.visibility = View.VISIBLE
            setBannerVisible(false)
        } else {
            binding.nativeCard.visibility = View.GONE
            if (AdManager.isAdsEnabled() &&
                remote.market.config.ConfigManager.getBoolean(
                    "universal_remote_enable_preparation_banner_ad") &&
                !remote.market.config.ConfigManager.getBoolean(
                    "universal_remote_enable_preparation_native_ad") &&
                !AdManager.isAdFreeQuotaLeft()
            ) {
                binding.adContent.visibility = View.VISIBLE
                setBannerVisible(true)
            } else {
                setBannerVisible(false)
                binding.adContent.visibility = View.GONE
            }
        }
    }

    /**
     * Only acts in portrait while the wrapper is visible, so callers must set visibility first, as
     * onResume and the native-ad callback do.
     */
    fun adjustBannerHeight() {
        if (binding.bannerWrapper.visibility == View.VISIBLE && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            BannerAdLoader.loadBanner(
                activity = this,
                adView = binding.bannerAdView.adView,
                adType = BannerAdLoader.BannerType.GENERAL,
                { },
                { },
                AnalyticsEventHandler(4)
            )
            val params = binding.bannerAdView.layoutParams
            params?.let {
                // Width is passed in dp: a 1080 px screen at density 2.75 gives 392 dp, and the
                // anchored adaptive size for that width sets the height.
                val adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
                )
                it.height = adaptiveSize.getHeightInPixels(this)
            }
        }
    }

    /**
     * The back event is logged to both sinks before super runs the default back handling.
     */
    override fun onBackPressed() {
        val bundle = Bundle()
        AnalyticsManager.logEvent("ir_prompt_test_key_back_ir_select", bundle)
        EventLogger.logEvent(bundle, "ir_prompt_test_key_back_ir_select")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter_right, R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right, R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE")
        // Not exported, so only broadcasts from within the app or the system reach the receiver.
        ContextCompat.registerReceiver(
            this,
            finishReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        viewModel.nativeType = NativeAdTracker.AdPlacement.IR_PREPARE
        // Content draws behind the system bars, which is why the title and button margins below
        // add the bar heights.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            topMargin = AppSettings.statusBarHeight
        }
        // Reassigning the same params makes the view request a new layout with the changed
        // margins.
        binding.titleView.layoutParams = binding.titleView.layoutParams
        (binding.btnReady.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            // Keeps the button 32 dp above the navigation bar.
            bottomMargin =
                AppSettings.navigationBarHeight + resources.getDimension(R.dimen.dp_32).toInt()
        }
        binding.btnReady.layoutParams = binding.btnReady.layoutParams

        binding.bannerAdView.initAdView(this)

        binding.titleView.leftImg.setOnClickListener { onBackPressed() }
        // The native action controls start disabled.
        binding.nativeAction.isEnabled = false
        binding.nativeActionBg.isEnabled = false

        binding.btnReady.setOnClickListener {
            // To the code-set test, whose back returns here (ir_remote_test_back_ir_prompt...).
            startActivity(Intent(this, InfraredRemoteTestActivity::class.java))
        }
        viewModel.observeNetworkTime(this) { }
        viewModel.observeConnectionState(this) { }
        // Every native-ad change recomputes which ad shows, then resizes the banner if it is
        // visible.
        viewModel.observeNativeAd(this) {
            updateAdVisibility()
            adjustBannerHeight()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(finishReceiver)
        SMAAdMobAdapter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // onResume always runs before onPause, so pageStartTime holds a real timestamp here.
        val stayTime = System.currentTimeMillis() - pageStartTime
        val bundle = bundleOf("duration" to stayTime)
        AnalyticsManager.logEvent("ir_prompt_page_stay_time", bundle)
        EventLogger.logEvent(bundle, "ir_prompt_page_stay_time")
        pageStartTime = 0L
        // Requests the next native ad while leaving, and the banner is hidden until onResume shows
        // it again.
        viewModel.requestNativeAd()
        setBannerVisible(false)
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        AnalyticsManager.logEvent("enter_ir_prompt_page", bundle)
        EventLogger.logEvent(bundle, "enter_ir_prompt_page")
        pageStartTime = System.currentTimeMillis()
        // Must come before adjustBannerHeight, because onPause hid the banner wrapper and the
        // height step checks its visibility.
        updateAdVisibility()
        viewModel.loadNativeAd()
        adjustBannerHeight()
    }

    companion object {
        /** Read by the back-click task only so that this class is loaded before it runs. */
        @JvmField
        var DEFAULT_FLAG2 = false
    }
}

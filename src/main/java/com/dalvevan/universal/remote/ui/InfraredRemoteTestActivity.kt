/*
 * Runs the IR remote test screen: the user steps through the cached infrared code sets for the
 * current brand, sends test keys with each one, and answers whether the TV reacted. currentIndex
 * selects a code set; updateSwitchState turns it into ZalvaTecManager.brandRevision before
 * viewModel.sendKeyCode sends the key. The first test press opens a response dialog. A yes answer
 * saves the code set, while a no answer moves to the next set or, after the last one, shows the
 * all-failed dialog. onResume reloads remoteCount from the cache and rebuilds the controls; the
 * other lifecycle methods log analytics and show or hide the ads.
 */
package com.dalvevan.universal.remote.ui

import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ads3.NativeAdTracker
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.util6.cancelAnimation
import app.util6.spin
import app.ui.callbacks.ActivityEventHandler
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.LifecycleEventDispatcher
import app.ui.callbacks.NativeEventObserver
import app.ui.callbacks.ScreenEventObserver2
import app.ads.BannerAdImpressionHandler
import app.actions.ActivityFunction0
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import app.ui2.CheckAllFailedDialog
import app.ui2.ResponseBottomDialog
import app.remote.actions.ActionHandler
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.ui.callbacks.LazyValueProvider
import app.zalvatec.ZalvaTecManager
import app.purchase.SubscriptionManager
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.settings.bootstrap.AppSettings
import remote.viewmodel.ConnectViewModel

/**
 * The activity is its own touch listener for the switch, volume and channel buttons. The power
 * button uses a plain click listener instead.
 */
class InfraredRemoteTestActivity :
    BindingAdActivity<ActivityInfraredRemoteTestBinding>(),
    View.OnTouchListener {

    /**
     * Becomes true when the response dialog is shown. It goes back to false only when
     * tryNextOrShowAllFailed moves to another code set, so further presses send keys without
     * reopening the dialog.
     */
    private var dialogShown = false
    /**
     * Set from the size of ZalvaTecManager.remoteCache on each onResume, and used as the upper
     * bound for currentIndex.
     */
    private var remoteCount = 0 // 当前支持的遥控器数量
    /**
     * This is a zero-based position in the sorted cache keys, not a cache key itself. It survives
     * recreation through onSaveInstanceState.
     */
    var currentIndex = INITIAL_INDEX  // 遥控器索引

    /**
     * Counts every test key sent. The response dialog callbacks report it as count_clicks.
     */
    private var testClickCount = 0
    /**
     * Counts how many distinct code sets were tested, reported as count_index. Because
     * lastTestedIndex starts at -1, the first test press already counts as 1.
     */
    private var indexChangeCount = 0
    /**
     * Set in onResume and cleared in onPause after the stay time has been logged.
     */
    private var pageStartTime = 0L

    /**
     * Set only by the response dialog's dismiss callback and read nowhere else here.
     */
    private var dialogDismissed = false

    /**
     * Created on the first test press and kept for reuse, so its callbacks are attached only once.
     */
    private var responseDialog: ResponseBottomDialog? = null
    private var remoteCallback: CheckAllFailedDialog? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    val viewModel: ConnectViewModel by lazy {
        ViewModelProvider(this)[ConnectViewModel::class.java]
    }

    /**
     * Makes sure the first-testing-button event is logged only for the first test press on this
     * instance.
     */
    private var isFirstTest = true
    /** Cleared by the test screen's dispatch action (DispatchFunction0 kind 6). */
    var isTesting = false
    /**
     * The index used for the previous test press, compared in sendTestCode to detect a switch of
     * code set.
     */
    private var lastTestedIndex = -1

    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must stay paired.
     */
    private val finishReceiver = FinishReceiver()

    /**
     * The back-press event is logged after super.onBackPressed has already started finishing the
     * screen. The bundle is empty.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        AnalyticsManager.logEvent(
            "ir_remote_test_back_ir_prompt_test_count",
            bundle
        )
        EventLogger.logEvent(
            bundle,
            "ir_remote_test_back_ir_prompt_test_count"
        )
    }

    /**
     * The transition animations are set before super.onCreate, which precedes any use of binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)

        val filter = IntentFilter().apply {
            addAction("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE")
        }
        // With RECEIVER_NOT_EXPORTED, only broadcasts from this app can reach the receiver and
        // close the screen.
        ContextCompat.registerReceiver(this, finishReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Restores the selected code set after recreation, defaulting to 0 on a fresh start or a
        // missing key. The key must match the one written in onSaveInstanceState.
        currentIndex = savedInstanceState?.getInt(
            "###___...___BOOST_UNIVERSAL_PREFIX___KEY_LAST_TEST_REMOTE_INDEX",
            INITIAL_INDEX
        ) ?: INITIAL_INDEX

        // Draws edge to edge with transparent bars. The two inset adjustments below keep the title
        // and content clear of the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)

        // Pushes the title below the status bar. This assumes the title sits in a
        // ConstraintLayout; other layout params would fail the cast.
        binding.titleView.layoutParams = binding.titleView
            .layoutParams
            .apply {
                (this as ConstraintLayout.LayoutParams)
                    .topMargin = AppSettings.statusBarHeight
            }

        // A bottom padding equal to the navigation bar height keeps the last content above the
        // transparent navigation bar.
        binding.nestedContent
            .setPadding(
                0,
                0,
                0,
                AppSettings.navigationBarHeight
            )

        viewModel.nativeType =
            NativeAdTracker.AdPlacement.IR_REMOTE_TEST
        binding.bannerAdView.initAdView(this)

        binding.titleView.leftImg.setOnClickListener { finish() }

        // The native ad action views start disabled.
        binding.nativeAction.isEnabled = false
        binding.nativeActionBg.isEnabled = false

        // This handler only logs the remove-ad click event and opens nothing.
        binding.titleView.rightImg.setOnClickListener {
            val bundle = Bundle()
            AnalyticsManager.logEvent(
                "ir_remote_test_click_remove_ad_button",
                bundle
            )
            EventLogger.logEvent(
                bundle,
                "ir_remote_test_click_remove_ad_button"
            )
        }

        // Power is sent on click. The other test keys are sent from onTouch on ACTION_UP.
        binding.irTestPower.setOnClickListener {
            sendTestCode(KeyEvent.KEYCODE_POWER, "power")
        }

        binding.irSwitchLeft.setOnTouchListener(this)
        binding.irSwitchRight.setOnTouchListener(this)
        binding.irTestVolumeUp.setOnTouchListener(this)
        binding.irTestVolumeDown.setOnTouchListener(this)
        binding.irTestChannelUp.setOnTouchListener(this)
        binding.irTestChannelDown.setOnTouchListener(this)

        // The screen's reactions to these view model streams live in the observer classes; the
        // numbers pick their behaviour.
        viewModel.observeNetworkTime(
            this,
            NativeEventObserver(this, 4)
        )
        viewModel.observeConnectionState(
            this,
            ScreenEventObserver2(this, 3)
        )
        viewModel.observeNativeAd(
            this,
            LifecycleEventDispatcher(this, 3)
        )
        viewModel.remoteDataUpdateTime.observe(
            this,
            ActivityEventHandler(this, 4)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(finishReceiver)
        SMAAdMobAdapter.onDestroy()
    }

    /**
     * Logs the time since onResume as duration and then zeroes the start time. It also pauses the
     * native ad and hides the banner.
     */
    override fun onPause() {
        super.onPause()

        val bundle = bundleOf(
            "duration" to System.currentTimeMillis() - (pageStartTime)
        )
        AnalyticsManager.logEvent(
            "ir_remote_test_page_stay_time",
            bundle
        )
        EventLogger.logEvent(
            bundle,
            "ir_remote_test_page_stay_time"
        )
        pageStartTime = 0L
        viewModel.pauseNativeAd()
        setBannerVisible(false)
    }

    /**
     * Shows or hides the wrapper and the ad view together, so they never differ.
     */
    private fun setBannerVisible(visible: Boolean) {
        if (visible) {
            binding.bannerWrapper.isVisible = true
            binding.bannerAdView.adView.isVisible = true
        } else {
            binding.bannerWrapper.isVisible = false
            binding.bannerAdView.adView.isVisible = false
        }
    }

    /**
     * Each resume logs an entry event and restarts the stay timer. It then re-checks ads, the pro
     * icon and the code-set cache before refreshing the test controls.
     */
    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        AnalyticsManager.logEvent(
            "enter_ir_remote_test",
            bundle
        )
        EventLogger.logEvent(
            bundle,
            "enter_ir_remote_test"
        )

        pageStartTime = System.currentTimeMillis()
        // This runs before loadNativeAd, so it uses whatever native view already exists. A newly
        // loaded ad is handled by the observers registered in onCreate.
        updateAdVisibility()

        viewModel.loadNativeAd()

        updateBannerSize()
        updateProIcon()
        if (viewModel.isNetworkUsable()) {
            UiUtils.pulseView(binding.titleView.rightImg, false)
        }

        // Refills the cache only when it is empty, then takes its size as remoteCount. For
        // example, three cached entries give remoteCount 3 and indexes 0 to 2.
        if (ZalvaTecManager.remoteCache.isEmpty()) {
            ZalvaTecManager.refreshCache()
        }
        remoteCount = ZalvaTecManager.remoteCache.size

        updateTestStatus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            "###___...___BOOST_UNIVERSAL_PREFIX___KEY_LAST_TEST_REMOTE_INDEX",
            currentIndex
        )
    }

    /**
     * The native ad takes priority; if a native view exists, the banner is hidden. Otherwise the
     * banner shows only when ads are enabled, the banner flag is on, the native flag is off and no
     * ad-free quota is left. In every other case both ad areas are hidden.
     */
    fun updateAdVisibility() {
        if (viewModel.hasNativeView()) {
            binding.adContent.isVisible = true
            binding.nativeCard.isVisible = true
            setBannerVisible(false)
            return
        }

        binding.nativeCard.isVisible = false

        //横幅广告
        if (AdManager.isAdsEnabled()) {
            if (ConfigManager.getBoolean("universal_remote_enable_test_remote_banner_ad") && !ConfigManager.getBoolean(
                    "universal_remote_enable_test_remote_native_ad"
                )
            ) {
                if (!AdManager.isAdFreeQuotaLeft()) {
                    binding.adContent.isVisible = true
                    setBannerVisible(true)
                    return
                }
            }
        }

        setBannerVisible(false)
        binding.adContent.isVisible = false
    }

    /**
     * Updates the click and index counters and logs the test events, opens the response dialog if
     * it is not showing yet, and then sends the key. An empty type skips both analytics events but
     * still counts the click.
     */
    private fun sendTestCode(key: Int, type: String) {
        testClickCount++
        if (lastTestedIndex != currentIndex) {
            lastTestedIndex = currentIndex
            indexChangeCount++
        }

        if (isFirstTest) {
            isFirstTest = false
            if (type.isNotEmpty()) {
                val bundle = bundleOf("user_status" to type)
                AnalyticsManager.logEvent(
                    "ir_remote_test_first_testing_button",
                    bundle
                )
                EventLogger.logEvent(
                    bundle,
                    "ir_remote_test_first_testing_button"
                )
            }
        }

        if (type.isNotEmpty()) {
            val bundle = bundleOf("user_status" to type)
            AnalyticsManager.logEvent(
                "ir_remote_test_click_testing_button",
                bundle
            )
            EventLogger.logEvent(
                bundle,
                "ir_remote_test_click_testing_button"
            )
        }

        if (!dialogShown) {
            // The callbacks read the counters when they fire, so they report the totals at answer
            // time, not at creation.
            if (responseDialog == null) {
                responseDialog = ResponseBottomDialog()
                responseDialog?.setDismissCallback {
                    dialogDismissed = true

                    AnalyticsManager.logEvent(
                        "ir_remote_test_dialog_no_response",
                        bundleOf(
                            "count_clicks" to testClickCount,
                            "count_index" to indexChangeCount
                        )
                    )
                }
                // A true answer saves the code set. Any other answer logs no-response and a
                // code-source request. Only an explicit false moves on, so a null answer stays on
                // the current set.
                responseDialog?.onSubmit = { response ->
                    if (response == true) {
                        AnalyticsManager.logEvent(
                            "ir_remote_test_dialog_has_response",
                            bundleOf(
                                "count_clicks" to testClickCount,
                                "count_index" to indexChangeCount
                            )
                        )
                        saveConfirmedRemote()
                    } else {
                        AnalyticsManager.logEvent(
                            "ir_remote_test_dialog_no_response",
                            bundleOf(
                                "count_clicks" to testClickCount,
                                "count_index" to indexChangeCount
                            )
                        )

                        AnalyticsManager.logEvent(
                            "ir_remote_test_code_source_request",
                            Bundle()
                        )
                        if (response == false) tryNextOrShowAllFailed()
                    }
                }
            }

            // This is set before show so that later presses skip this block until
            // tryNextOrShowAllFailed clears it.
            dialogShown = true
            responseDialog?.show(
                supportFragmentManager,
                "IR-Check-Response-dialog"
            )

            val bundle = Bundle()
            AnalyticsManager.logEvent(
                "ir_remote_test_tv_response_show",
                bundle
            )
            EventLogger.logEvent(
                bundle,
                "ir_remote_test_tv_response_show"
            )
        }

        // The key is sent on every press, whether or not the dialog was just opened, using the
        // code set that updateSwitchState last selected.
        viewModel.sendKeyCode(key)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Touches after the activity starts finishing are ignored and not consumed.
        if (isDestroyed || isFinishing) {
            return false
        }

        // Returning true for DOWN, UP and CANCEL consumes those events, so these buttons act only
        // through this method. Other actions such as MOVE return false.
        if (event != null && (
                event.action == MotionEvent.ACTION_CANCEL
                    || event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_DOWN
                )
        ) {
            when (event.action) {
                // On press, the shared background shows the pressed half for the touched button,
                // and that button is marked selected.
                MotionEvent.ACTION_DOWN -> {
                    when (v) {
                        binding.irSwitchLeft -> {
                            binding.irSwitchBg.setImageResource(R.drawable.icon_ir_test_switch_bg_left)
                            v?.isSelected = true
                        }

                        binding.irSwitchRight -> {
                            binding.irSwitchBg.setImageResource(R.drawable.icon_ir_test_switch_bg_right)
                            v?.isSelected = true
                        }

                        binding.irTestVolumeUp -> {
                            binding.irTestVolumeBg.setImageResource(R.drawable.icon_remote_long_btn_press_up)
                            v?.isSelected = true
                        }

                        binding.irTestVolumeDown -> {
                            binding.irTestVolumeBg.setImageResource(R.drawable.icon_remote_long_btn_press_down)
                            v?.isSelected = true
                        }

                        binding.irTestChannelUp -> {
                            binding.irTestChannelBg.setImageResource(R.drawable.icon_remote_long_btn_press_up)
                            v?.isSelected = true
                        }

                        binding.irTestChannelDown -> {
                            binding.irTestChannelBg.setImageResource(R.drawable.icon_remote_long_btn_press_down)
                            v?.isSelected = true
                        }
                    }
                }

                else -> {
                    // UP and CANCEL both reset all three backgrounds and every selected flag. Only
                    // UP then performs the button's action, so a cancelled touch sends nothing.
                    binding.irSwitchBg.setImageResource(R.drawable.icon_ir_test_switch_bg)
                    binding.irTestVolumeBg.setImageResource(R.drawable.icon_remote_long_btn)
                    binding.irTestChannelBg.setImageResource(R.drawable.icon_remote_long_btn)
                    binding.irSwitchLeft.isSelected = false
                    binding.irSwitchRight.isSelected = false
                    binding.irTestVolumeUp.isSelected = false
                    binding.irTestVolumeDown.isSelected = false
                    binding.irTestChannelUp.isSelected = false
                    binding.irTestChannelDown.isSelected = false

                    if (event.action == MotionEvent.ACTION_UP) {
                        when (v) {
                            binding.irSwitchLeft -> {
                                // Stops at 0. updateSwitchState and the switch event still run
                                // when the index does not change.
                                if (currentIndex > 0) {
                                    currentIndex--
                                }
                                updateSwitchState()

                                val bundle = Bundle()
                                AnalyticsManager.logEvent(
                                    "ir_remote_test_manually_switch_encoding",
                                    bundle
                                )
                                EventLogger.logEvent(
                                    bundle,
                                    "ir_remote_test_manually_switch_encoding"
                                )
                            }

                            binding.irSwitchRight -> {
                                // Stops at remoteCount - 1. For example, with remoteCount 3, index
                                // 1 goes to 2 and index 2 stays at 2.
                                if (remoteCount > 1) {
                                    if (currentIndex < remoteCount - 1) {
                                        currentIndex = currentIndex + 1
                                    }
                                }
                                updateSwitchState()

                                val bundle = Bundle()
                                AnalyticsManager.logEvent(
                                    "ir_remote_test_manually_switch_encoding",
                                    bundle
                                )
                                EventLogger.logEvent(
                                    bundle,
                                    "ir_remote_test_manually_switch_encoding"
                                )
                            }

                            binding.irTestVolumeUp -> {
                                sendTestCode(KeyEvent.KEYCODE_VOLUME_UP, "volume_up")
                            }

                            binding.irTestVolumeDown -> {
                                sendTestCode(KeyEvent.KEYCODE_VOLUME_DOWN, "volume_down")
                            }

                            binding.irTestChannelUp -> {
                                sendTestCode(KeyEvent.KEYCODE_CHANNEL_UP, "channel_up")
                            }

                            binding.irTestChannelDown -> {
                                sendTestCode(KeyEvent.KEYCODE_CHANNEL_DOWN, "channel_down")
                            }
                        }
                    }
                }
            }
            return true
        }

        return false
    }

    /**
     * Loads and sizes the banner only when it is visible in portrait mode; otherwise it does
     * nothing.
     */
    fun updateBannerSize() {
        if (binding.bannerWrapper.isVisible && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            BannerAdLoader.loadBanner(
                this,
                binding.bannerAdView.adView,
                BannerAdLoader.BannerType.REMOTE,
                { _ -> ActivityFunction0(this, 6).invoke() },
                LazyValueProvider(0),
                BannerAdImpressionHandler(1)
            )

            //横幅宽度设置为全宽，设置高度
            val lp = binding.bannerAdView.layoutParams
            if (lp != null) {
                // The adaptive size is given the screen width in dp, truncated. For example, 1080
                // px at density 2.75 gives 392, and the view height is set to that ad size's
                // height in pixels.
                val ad = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this,
                    (
                        resources.displayMetrics
                            .widthPixels / resources.displayMetrics.density
                        ).toInt()
                )
                val heightPx = ad.getHeightInPixels(this)
                lp.height = heightPx
            }
        }
    }

    /**
     * The icon is shown only when the network is usable. When it is shown, it is the no-ad image
     * if ads should be removed and the pro image otherwise.
     */
    fun updateProIcon() {
        val networkUseful = viewModel.isNetworkUsable()
        binding.titleView.rightImg.isVisible = networkUseful
        if (binding.titleView.rightImg.isVisible) {
            binding.titleView.rightImg.setImageResource(
                if (SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_no_ad
                else R.drawable.icon_billing_pro
            )
        }
    }

    /**
     * Any broadcast with the finish action closes this screen, and other actions are ignored.
     */
    private inner class FinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE") {
                finish()
            }
        }
    }

    /**
     * Maps currentIndex to a cache key, makes that key the active brandRevision, and refreshes the
     * counter text and the switch buttons.
     */
    fun updateSwitchState() {
        val index = currentIndex
        if (ZalvaTecManager.remoteCache.isEmpty()) {
            ZalvaTecManager.refreshCache()
        }

        // select the remote key at the current index, falling back to the first one
        val sortedKeys = ZalvaTecManager.remoteCache.keys.sortedWith(naturalOrder<Int>())
        // Keys are sorted in ascending order, so an index always points to the same entry. For
        // example, keys {40, 12, 7} sort to [7, 12, 40], and index 2 selects 40. An index outside
        // the range falls back to position 0, and an empty cache gives 0.
        val targetId =
            if (sortedKeys.isNotEmpty()) {
                sortedKeys[if (index < 0 || index > sortedKeys.size - 1) 0 else index]
            } else {
                0
            }
        // brandRevision changes only if the key exists, so an empty cache leaves the previous
        // revision in place.
        if (ZalvaTecManager.remoteCache.containsKey(
                targetId
            )
        ) {
            ZalvaTecManager.brandRevision = targetId
        }

        // Shows position and total, for example index 1 of 3 formats as 2 and 3. An index past the
        // last entry, including any index when remoteCount is 0, shows 0 and 0.
        binding.irSwitchNum.text =
            if (currentIndex > remoteCount - 1) {
                getString(
                    R.string.no_trans_string_num_split_num,
                    0,
                    0
                )
            } else {
                getString(
                    R.string.no_trans_string_num_split_num,
                    currentIndex + 1,
                    remoteCount
                )
            }

        // Left is enabled only when the index is at least 1 and below remoteCount. Right is
        // enabled only when a later set exists. With remoteCount 3 and index 2, left is enabled
        // and right is disabled.
        binding.irSwitchLeft.isEnabled = (remoteCount >= 1 && currentIndex in 1..<remoteCount)
        binding.irSwitchRight.isEnabled = (remoteCount > 1 && currentIndex < remoteCount - 1)
    }

    /**
     * The code set in use answered: it is saved as an IR remote (id: brand name, brand id and remote
     * index id), named on the save page, which then opens the IR remote.
     */
    fun saveConfirmedRemote() {
        // Does nothing if no brand or raw data is loaded. For brand name N, brand id 12 and
        // revision 40, the device id is N, 12 and 40 joined by IR_ID_SEPARATOR.
        val brand = ZalvaTecManager.currentBrand?.rawData ?: return
        val deviceId = listOf(brand.brandName, brand.brandId, ZalvaTecManager.brandRevision)
            .joinToString(ZalvaTecManager.IR_ID_SEPARATOR)
        SaveRemoteActivity.Launcher2.start(this, brand.brandName, deviceId, brand.brandId, 2, false, SaveRemoteActivity.SOURCE_IR)
    }

    /** The TV did not answer: the next code set is tried, or after the last the all-failed dialog shows. */
    fun tryNextOrShowAllFailed() {
        // For example, with remoteCount 3, a failure at index 0 or 1 advances to the next set.
        // Clearing dialogShown means the next test press asks again.
        if (currentIndex < remoteCount - 1) {
            currentIndex++
            updateSwitchState()
            dialogShown = false
            return
        }
        // The all-failed dialog instance is reused, and its retry callback is set again each time
        // before it is shown.
        remoteCallback = (remoteCallback ?: CheckAllFailedDialog()).apply {
            retryCallback = ActionHandler(this@InfraredRemoteTestActivity, 1)
            show(supportFragmentManager, "IR-Check-All-Failed-dialog")
        }
    }

    /**
     * Enables testing only when a brand name is known and at least one code set is cached.
     * Otherwise it hides the switch, disables all test keys and spins the loading view.
     */
    fun updateTestStatus() {
        val ircode = ZalvaTecManager.currentBrand
        val brandName = ircode?.rawData?.brandName ?: ""
        val isIrTestEnable =
            brandName.isNotEmpty() && remoteCount > 0

        if (isIrTestEnable) {
            updateSwitchState()
            binding.irSwitchNum.isVisible = true
            binding.irSwitchLeft.isVisible = true
            binding.irSwitchRight.isVisible = true

            binding.irTestPower.isEnabled = true
            binding.irTestVolumeUp.isEnabled = true
            binding.irTestVolumeDown.isEnabled = true
            binding.irTestChannelUp.isEnabled = true
            binding.irTestChannelDown.isEnabled = true

            binding.irDataLoading.isVisible = false
            binding.irDataLoading.cancelAnimation()
        } else {
            binding.irSwitchNum.isVisible = false
            binding.irSwitchLeft.isVisible = false
            binding.irSwitchRight.isVisible = false

            binding.irTestPower.isEnabled = false
            binding.irTestVolumeUp.isEnabled = false
            binding.irTestVolumeDown.isEnabled = false
            binding.irTestChannelUp.isEnabled = false
            binding.irTestChannelDown.isEnabled = false

            binding.irDataLoading.isVisible = true
            binding.irDataLoading.spin(700L)
        }

        // The title uses the plural word only when remoteCount is above 1. For example, 3 gives
        // the plural form, while 1 or 0 gives the singular.
        binding.irTestTitle.text = getString(
            R.string.string_we_found_tv_remote,
            remoteCount,
            brandName,
            getString(
                if (remoteCount > 1) R.string.string_remotes_lower_case
                else R.string.string_remote_lower_case
            )
        )
    }
}

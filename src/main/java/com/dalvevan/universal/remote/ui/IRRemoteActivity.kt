/*
 * Drives the infrared remote screen. It lays the page out edge to edge, binds each key view to a
 * click listener (the volume and channel rockers use this activity's own touch handler instead)
 * and sends key codes through the ConnectViewModel. handleKeyPress sends nothing until
 * updateLoadingState has found a non-empty remote cache and set hasData. Each onResume re-runs the
 * ad layout, banner load, pro icon and loading-state checks, and onPause hides the banner and
 * requests a native ad. Native and banner ads share adContent, so updateAdLayout picks which, if
 * either, is shown and moves the keypad switcher to match.
 */
package com.dalvevan.universal.remote.ui

import action.ViewModelAction
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Vibrator
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdRevenueFunction
import app.ads3.ActionTracker
import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ads3.NativeAdTracker
import app.actions.ActionLambda
import app.consent.DeviceFeatureHelper
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import util.LazyFactory
import app.purchase.SubscriptionManager
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.ActionDispatchObserver
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.ConnectStateObserver
import app.ui.callbacks.IrDisplayForwardClickListener
import app.ui.callbacks.IrHomeBackClickListener
import app.ui.callbacks.IrMediaClickListener
import app.ui.callbacks.IrNavigateYellowBillingClickListener
import app.ui.callbacks.IrNavigationClickListener
import app.ui.callbacks.IrNumberGuideClickListener
import app.ui.callbacks.IrNumberInfoClickListener
import app.ui.callbacks.IrNumberPadClickListener
import app.ui.callbacks.IrNumberPrevClickListener
import app.ui.callbacks.IrNumberRewindClickListener
import app.ui.callbacks.IrNumberStopClickListener
import app.ui.callbacks.IrPointClickListener
import app.ui.callbacks.IrPowerInputClickListener
import app.ui.callbacks.IrRemoteAdObserver
import app.ui.callbacks.IrReturnRedClickListener
import app.ui.callbacks.IrSettingsExitClickListener
import app.ui.callbacks.LazyValueProvider
import app.ui2.ClickDispatcher
import app.util6.animateVisibility
import app.util6.cancelAnimation
import app.util6.spin
import androidx.core.view.WindowCompat as WindowCompatHelper
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.databinding.ActivityIrRemoteBinding
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import infrared.model.IRRemote
import kotlin.math.abs
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.viewmodel.ConnectViewModel
import ui.shadow.AppContextHolder

/**
 * 红外遥控页面
 */
class IRRemoteActivity :
    BindingAdActivity<ActivityIrRemoteBinding>(),
    View.OnTouchListener {
    /**
     * Built lazily on first access from ViewModelAction(this, 7) and cast to ConnectViewModel; the
     * cast throws ClassCastException if that call returns any other type.
     */
    val viewModel: ConnectViewModel by LazyFactory.create { ViewModelAction(this, 7).invoke() as ConnectViewModel }
    var isActive = false
    /**
     * Gate for handleKeyPress, written only by updateLoadingState: it is true once the remote
     * cache holds at least one entry, so keys pressed while the loading overlay is up send
     * nothing.
     */
    var hasData = false

    /**
     * pageTitle is static and shared by every instance. start stores the title before launching,
     * and onCreate reads it once, so a page that is already open keeps its earlier title.
     */
    companion object Launcher {
        @JvmField
        var pageTitle: String = ""

        fun start(context: Context?, displayName: String) {
            pageTitle = displayName
            // With a null context the title is still overwritten, but no activity is started.
            if (context != null) {
                context.startActivity(Intent(context, IRRemoteActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter_right, R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right, R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)
        // Only in portrait does it broadcast this action, limited to this app's package so only
        // its own receivers get it, to close another activity. A landscape create skips the
        // broadcast.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val intent = Intent()
            intent.action = "ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE"
            intent.setPackage("com.dalvevan.universal.remote")
            sendBroadcast(intent)
        }
        // The placement is set before the native-ad observer is registered at the end of onCreate.
        viewModel.nativeType = NativeAdTracker.AdPlacement.IR_REMOTE
        viewModel.registerConnectedDevices()
        // Content now draws behind the system bars, which are made transparent. That is why the
        // title margin and bottom padding below are added by hand.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            resources.getColor(R.color.transparent, null)
        window.navigationBarColor =
            resources.getColor(R.color.transparent, null)

        val layoutTitle = binding.titleView.layoutParams
        val layoutTitle2MarginTop = layoutTitle as ConstraintLayout.LayoutParams
        // AppSettings.statusBarHeight is applied directly as a pixel margin.
        layoutTitle2MarginTop.topMargin = AppSettings.statusBarHeight
        // Assigning layoutParams back makes the view lay out again with the new top margin.
        binding.titleView.layoutParams = layoutTitle2MarginTop
        // The bottom padding is 30dp plus the navigation bar height, so the last row of keys stays
        // clear of the navigation bar.
        binding.childOfNested.setPadding(
            0,
            0,
            0,
            resources.getDimension(R.dimen.dp_30).toInt() + AppSettings.navigationBarHeight
        )
        binding.bannerAdView.initAdView(this)
        binding.ivLeft.setOnClickListener(IrHomeBackClickListener(this, 2))
        // Both native-ad action views start disabled.
        binding.nativeAction.setEnabled(false)
        binding.nativeActionBg.setEnabled(false)

        binding.tvTitle.text = pageTitle
        binding.ivPro.setOnClickListener(IrNavigateYellowBillingClickListener(this, 2))
        binding.ivRight.setOnClickListener(IrSettingsExitClickListener(this, 0))

        // Each listener class takes this activity and an index, and one class serves several keys
        // by index. For example, IrPowerInputClickListener with 0, 1 and 2 is attached to power,
        // input and dpad-left.
        binding.remoteSwitchoverDpad.setOnClickListener(IrMediaClickListener(this, 0))
        binding.remoteSwitchoverNumber.setOnClickListener(IrNavigationClickListener(this, 0))
        // A null listener still marks the overlay clickable. While it is shown, taps are consumed
        // there and do not reach the keys behind it.
        binding.loadingData.setOnClickListener(null)
        binding.remotePower.setOnClickListener(IrPowerInputClickListener(this, 0))

        binding.remoteDpadUp.setOnClickListener(IrNavigateYellowBillingClickListener(this, 0))
        binding.remoteDpadDown.setOnClickListener(IrPointClickListener(this, 1))
        binding.remoteDpadRight.setOnClickListener(IrNavigationClickListener(this, 2))
        binding.remoteDpadLeft.setOnClickListener(IrPowerInputClickListener(this, 2))
        binding.remoteDpadOk.setOnClickListener(IrNumberGuideClickListener(this, 2))
        binding.remoteNum0.setOnClickListener(IrNumberPadClickListener(this, 1))
        binding.remoteNum1.setOnClickListener(IrNumberInfoClickListener(this, 2))
        binding.remoteNum2.setOnClickListener(IrNumberPrevClickListener(this, 2))
        binding.remoteNum3.setOnClickListener(IrNumberStopClickListener(this, 2))
        binding.remoteNum4.setOnClickListener(IrNumberGuideClickListener(this, 0))
        binding.remoteNum5.setOnClickListener(IrNumberPadClickListener(this, 0))
        binding.remoteNum6.setOnClickListener(IrNumberInfoClickListener(this, 0))
        binding.remoteNum7.setOnClickListener(IrNumberPrevClickListener(this, 0))
        binding.remoteNum8.setOnClickListener(IrNumberStopClickListener(this, 0))
        binding.remoteNum9.setOnClickListener(IrNumberRewindClickListener(this, 0))
        binding.remoteDot.setOnClickListener(IrPointClickListener(this, 0))
        binding.remoteDisplay.setOnClickListener(IrDisplayForwardClickListener(this, 0))

        binding.remoteBack.setOnClickListener(IrReturnRedClickListener(this, 0))
        binding.remoteHome.setOnClickListener(IrHomeBackClickListener(this, 0))
        binding.remoteExit.setOnClickListener(IrSettingsExitClickListener(this, 1))
        binding.remoteVolumeMute.setOnClickListener(IrMediaClickListener(this, 1))
        binding.remoteMenu.setOnClickListener(IrNavigationClickListener(this, 1))
        binding.remoteInput.setOnClickListener(IrPowerInputClickListener(this, 1))
        binding.remoteGuide.setOnClickListener(IrNumberGuideClickListener(this, 1))
        binding.remoteInfo.setOnClickListener(IrNumberInfoClickListener(this, 1))
        binding.remotePrev.setOnClickListener(IrNumberPrevClickListener(this, 1))
        binding.remoteStop.setOnClickListener(IrNumberStopClickListener(this, 1))
        binding.remoteRetreat.setOnClickListener(IrNumberRewindClickListener(this, 1))
        binding.remotePlayPause.setOnClickListener(ClickDispatcher(this, 3))
        binding.remoteForward.setOnClickListener(IrDisplayForwardClickListener(this, 1))

        binding.remoteRed.setOnClickListener(IrReturnRedClickListener(this, 1))
        binding.remoteGreen.setOnClickListener(IrHomeBackClickListener(this, 1))
        binding.remoteYellow.setOnClickListener(IrNavigateYellowBillingClickListener(this, 1))
        binding.remoteBlue.setOnClickListener(IrMediaClickListener(this, 2))


        // Each dpad key gets the shadow selector from its own getDrawable call. Every view then
        // holds a separate drawable instance, and one key's pressed state does not show on
        // another.
        binding.remoteDpadUp.foreground =
            resources.getDrawable(
                R.drawable.selector_remote_dpad_press_shadow_ir,
                null
            )
        binding.remoteDpadDown.foreground =
            resources.getDrawable(
                R.drawable.selector_remote_dpad_press_shadow_ir,
                null
            )
        binding.remoteDpadRight.foreground =
            resources.getDrawable(
                R.drawable.selector_remote_dpad_press_shadow_ir,
                null
            )
        binding.remoteDpadLeft.foreground =
            resources.getDrawable(
                R.drawable.selector_remote_dpad_press_shadow_ir,
                null
            )

        // The rockers use onTouch instead of click listeners so the shared rocker image can change
        // the moment a finger goes down.
        binding.remoteVolumeUp.setOnTouchListener(this)
        binding.remoteVolumeDown.setOnTouchListener(this)
        binding.remoteChannelUp.setOnTouchListener(this)
        binding.remoteChannelDown.setOnTouchListener(this)

        // The observers are registered with this activity as lifecycle owner, so they stop
        // receiving updates once it is destroyed.
        viewModel.observeNetworkTime(this, IrRemoteAdObserver(this, 0))
        viewModel.remoteDataUpdateTime.observe(this, ConnectStateObserver(this, 1))
        viewModel.observeConnectionState(this, ActionDispatchObserver(this, 3))
        viewModel.observeNativeAd(this, IrRemoteAdObserver(this, 1))
    }

    /**
     * The ad adapter's static cleanup runs after the base class has torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        SMAAdMobAdapter.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A page that is closing leaves the touch unconsumed.
        if (isDestroyed || isFinishing) return false
        // Only down, up and cancel are handled. Other actions, such as move, return false.
        if (event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_DOWN) {
            when (event?.action) {
                // On press, the shared rocker image switches to the up or down press art for the
                // half that was touched, and that half is selected. For example, touching
                // remoteChannelDown shows the down-press image on remoteChannel.
                MotionEvent.ACTION_DOWN -> {
                    when (v) {
                        binding.remoteVolumeUp -> {
                            binding.remoteVolume.setImageResource(R.drawable.icon_remote_long_btn_press_up)
                            v?.isSelected = true
                        }
                        binding.remoteVolumeDown -> {
                            binding.remoteVolume.setImageResource(R.drawable.icon_remote_long_btn_press_down)
                            v?.isSelected = true
                        }
                        binding.remoteChannelUp -> {
                            binding.remoteChannel.setImageResource(R.drawable.icon_remote_long_btn_press_up)
                            v?.isSelected = true
                        }
                        binding.remoteChannelDown -> {
                            binding.remoteChannel.setImageResource(R.drawable.icon_remote_long_btn_press_down)
                            v?.isSelected = true
                        }
                    }
                }
                else -> {
                    binding.remoteVolume.setImageResource(R.drawable.icon_remote_long_btn)
                    binding.remoteChannel.setImageResource(R.drawable.icon_remote_long_btn)
                    binding.remoteVolumeUp.isSelected = false
                    binding.remoteVolumeDown.isSelected = false
                    binding.remoteChannelUp.isSelected = false
                    binding.remoteChannelDown.isSelected = false
                    if (event?.action == MotionEvent.ACTION_UP) {
                        when (v) {
                            binding.remoteVolumeUp -> handleKeyPress(
                                KeyEvent.KEYCODE_VOLUME_UP,
                                "ir_click_volume_up"
                            )
                            binding.remoteVolumeDown -> handleKeyPress(
                                KeyEvent.KEYCODE_VOLUME_DOWN,
                                "ir_click_volume_down"
                            )
                            binding.remoteChannelUp -> handleKeyPress(
                                KeyEvent.KEYCODE_CHANNEL_UP,
                                "ir_click_channel_up"
                            )
                            binding.remoteChannelDown -> handleKeyPress(
                                KeyEvent.KEYCODE_CHANNEL_DOWN,
                                "ir_click_channel_down"
                            )
                        }
                    }
                }
            }
        } else {
            return false
        }
        // Down, up and cancel are all consumed. Returning true on down is what keeps the matching
        // up event coming to this view.
        return true
    }

    /**
     * 处理功能键的按键操作
     *
     * @param keyCode    按键码
     * @param eventLabel 记录打点的Label
     */
    fun handleKeyPress(
        keyCode: Int,
        eventLabel: String
    ) {
        // Presses are dropped silently until updateLoadingState has seen cached remote data.
        if (!hasData) return
        // An empty label only skips the two analytics calls; the key is still sent.
        if (eventLabel.isNotEmpty()) {
            val bundle = Bundle()
            AnalyticsManager.logEvent(eventLabel, bundle)
            EventLogger.logEvent(bundle, eventLabel)
        }
        // sendKeyCode reports whether the key went out. Success may count toward an interstitial
        // and vibrate the device, and failure shows a throttled toast.
        if (viewModel.sendKeyCode(keyCode)) {
            if(AdManager.shouldShowInterstitial()) ActionTracker.track(ActionTracker.ActionType.REMOTE)
            // Haptic feedback depends on AppSettings.showBanner. The Vibrator is fetched once from
            // the application and cached in DeviceFeatureHelper; instance!! throws if the
            // application instance is null.
            if (AppSettings.showBanner) {
                if (DeviceFeatureHelper.vibrator == null) {
                    DeviceFeatureHelper.vibrator =
                        UniversalApplication.instance!!.getSystemService(VIBRATOR_SERVICE) as Vibrator?
                }
                if (DeviceFeatureHelper.vibrator != null) {
                    // The pattern waits 0 ms and then vibrates for 50 ms, and -1 means it plays
                    // once without repeating.
                    DeviceFeatureHelper.vibrator!!.vibrate(
                        longArrayOf(0, 50),
                        -1
                    )
                }
            }
        } else {
            val msg = getString(R.string.string_not_support)
            val currentTime = System.currentTimeMillis()
            // The toast is throttled to one per 2000 ms through a timestamp kept in
            // AppContextHolder. Failures at t=0, 1500 and 2100 ms show toasts at 0 and 2100 only.
            if (currentTime - AppContextHolder.lastToastTime < 2000) return
            AppContextHolder.lastToastTime = currentTime
            Toast.makeText(AppContextHolder.appContext, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        // The event is logged after super.onBackPressed, which has already begun finishing the
        // page.
        super.onBackPressed()
        val bundle = Bundle()
        AnalyticsManager.logEvent("ir_back_my_remote", bundle)
        EventLogger.logEvent(bundle, "ir_back_my_remote")
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        AnalyticsManager.logEvent("enter_ir", bundle)
        EventLogger.logEvent(bundle, "enter_ir")
        // updateAdLayout must run before loadBannerAd. loadBannerAd returns early unless
        // bannerWrapper is visible, and only updateAdLayout makes it visible again after onPause
        // hid it.
        updateAdLayout()
        viewModel.loadNativeAd()
        loadBannerAd()
        updateProIcon()
        // The pulse runs under the same network check that updateProIcon uses to show ivPro.
        if (viewModel.isNetworkUsable()) {
            UiUtils.pulseView(binding.ivPro, false)
        }
        updateLoadingState()
    }

    override fun onPause() {
        super.onPause()
        viewModel.requestNativeAd()
        // The banner stays hidden while paused, and the next onResume decides again whether to
        // show it.
        setBannerVisible(false)
    }

    /**
     * 更新广告加载显示
     */
    fun updateAdLayout() {
        // The cast allows null. The params are assigned back at the end even when null, and then
        // the margin changes are skipped.
        val params =
            binding.remoteSwitchoverBg.layoutParams as ConstraintLayout.LayoutParams?
        if (viewModel.hasNativeView()) {
            binding.adContent.visibility = View.VISIBLE
            binding.nativeCard.visibility = View.VISIBLE
            setBannerVisible(false)
            if (params != null) {
                params.topMargin =
                    resources.getDimension(R.dimen.dp_8).toInt()
            }
        } else {
            binding.nativeCard.visibility = View.GONE
            if (AdManager.isAdsEnabled() && ConfigManager.getBoolean("enable_ir_remote_banner_ad")
                && !ConfigManager.getBoolean("universal_remote_enable_ir_remote_native_ad")
                && !AdManager.isAdFreeQuotaLeft()
            ) {
                binding.adContent.visibility = View.VISIBLE
                setBannerVisible(true)
                if (params != null) {
                    params.topMargin =
                        resources.getDimension(R.dimen.dp_8).toInt()
                }
            } else {
                setBannerVisible(false)
                binding.adContent.visibility = View.GONE
                if (params != null) {
                    // With the whole ad area gone, the switcher moves down to a 36dp top margin
                    // instead of 8dp.
                    params.topMargin =
                        resources.getDimension(R.dimen.dp_36).toInt()
                }
            }
        }
        binding.remoteSwitchoverBg.layoutParams = params
    }

    /**
     * The wrapper and the inner ad view are always toggled together, so neither is left visible
     * alone.
     */
    fun setBannerVisible(visible: Boolean) {
        if (visible) {
            binding.bannerWrapper.visibility = View.VISIBLE
            binding.bannerAdView.adView.visibility = View.VISIBLE
        } else {
            binding.bannerWrapper.visibility = View.GONE
            binding.bannerAdView.adView.visibility = View.GONE
        }
    }

    /**
     * 键盘切换
     */
    fun moveSwitchover(view: View?) {
        if (view == null) return
        // The translationX target is the tapped tab's x minus the dpad tab's x. The dpad tab maps
        // to 0. For example, dpad at 40 and number tab at 200 gives 160.
        val targetX = view.x - binding.remoteSwitchoverDpad.x
        // If the mover's x is already within 5 px of the tapped tab, nothing changes, so tapping
        // the current tab does not re-animate.
        if (abs(binding.remoteSwitchoverMover.x - view.x) < 5.0f) return
        // The dpad panel fades in only for the dpad tab when it is not already visible. Every
        // other case, including the number tab, shows the number panel.
        if (view.equals(binding.remoteSwitchoverDpad) && binding.remoteDpadContent.visibility != View.VISIBLE) {
            binding.remoteNumContent.visibility = View.GONE
            binding.remoteDpadContent.animateVisibility(true, 300, null)
        } else {
            binding.remoteDpadContent.visibility = View.GONE
            binding.remoteNumContent.animateVisibility(true, 300, null)
        }
        // The mover slides over 200 ms while the panel fade runs for 300.
        val animation = ObjectAnimator.ofFloat(
            binding.remoteSwitchoverMover,
            "translationX",
            *floatArrayOf(
                targetX
            )
        )
        animation.duration =
            200
        animation.start()
    }

    /**
     * 更新Pro图标的显示
     */
    fun updateProIcon() {
        // The pro icon shows only when the network is usable. Its image depends on whether the
        // subscription removes ads.
        binding.ivPro.visibility = if (viewModel.isNetworkUsable()) View.VISIBLE else View.GONE
        if (binding.ivPro.visibility == View.VISIBLE) {
            binding.ivPro.setImageResource(
                if (SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_no_ad else R.drawable.icon_billing_pro
            )
        }
    }


    /**
     * 加载横幅广告
     */
    fun loadBannerAd() {
        // The banner loads only while its wrapper is visible and the device is in portrait.
        if (binding.bannerWrapper.visibility != View.VISIBLE || resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
            return
        BannerAdLoader.loadBanner(
            this,
            binding.bannerAdView.adView,
            BannerAdLoader.BannerType.REMOTE,
            { _ -> ActionLambda(this, 2).invoke() },
            LazyValueProvider(0),
            AdRevenueFunction(1)
        )
        // Once the load is requested, the banner height is fixed from the anchored adaptive size
        // for the screen width in dp. For example, 1080 px at density 2.625 gives 411 dp, and the
        // returned size converted back to pixels becomes the height.
        val params = binding.bannerAdView.layoutParams
        if (params == null) return
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
            )
        params.height = adSize.getHeightInPixels(this)
    }

    /**
     * 更新页面加载状态
     */
    fun updateLoadingState() {
        // An empty remote cache asks for a refresh, and hasData is taken from the map fetched
        // here. The overlay stays up until a later call, such as the next onResume, finds entries.
        val map: HashMap<Int, List<IRRemote>> = ZalvaTecManager.getRemoteCache()
        if (map.isEmpty()) ZalvaTecManager.refreshCache()
        hasData = map.size > 0
        if (hasData) {
            // The visibility checks stop each call from restarting the spinner, or cancelling it
            // again, when the state has not changed.
            if (View.GONE != binding.loadingData.visibility) {
                binding.loadingData.visibility = View.GONE
                binding.ivLoading.cancelAnimation()
            }
        } else {
            if (binding.loadingData.visibility != View.VISIBLE) {
                binding.loadingData.visibility = View.VISIBLE
                binding.ivLoading.spin(700)
            }
        }
    }
}

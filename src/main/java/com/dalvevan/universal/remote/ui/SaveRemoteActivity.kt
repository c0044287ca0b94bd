/*
 * Hosts the screen where the user names a remote before it is saved, with quick tags, live checks
 * for empty or duplicate names, and either a native ad or an adaptive banner. Callers go through
 * Launcher2.start, which checks its arguments and stores the device id, mode, source and
 * pre-filled name in companion fields; the activity reads those fields, so start has to run before
 * the screen is created. onCreate wires views and ViewModel observers, onStart validates the name,
 * onResume logs entry and refreshes ads and the title badge, and onPause logs time on screen.
 * Saving ends in saveAndFinish, which opens the next page by mode, logs the result and finishes.
 */
package com.dalvevan.universal.remote.ui

import app.callbacks.ActionLambda
import app.ui.callbacks.OpenBillingAction
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivitySaveRemoteBinding
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.viewmodel.ConnectViewModel
import app.ads.BannerAdImpressionHandler
import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ads3.NativeAdTracker
import app.consent.UiUtils
import app.device.task.BrandMapper
import app.device.task.UniversalDeviceControl
import device.ConnectionState
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import app.purchase.SubscriptionManager
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.ActivityEventHandler
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.LifecycleEventDispatcher
import app.ui.callbacks.SaveRemoteNameWatcher
import app.ui.callbacks.ScreenEventObserver
import app.util6.setOnSafeClickListener
import androidx.core.view.WindowCompat as WindowCompatHelper

/**
 * 保存遥控器页面，为遥控器命名。
 * 支持原生广告（SAVE_REMOTE 类型）和自适应横幅广告。
 * 提供快捷标签（客厅/卧室/办公室）和清除输入功能。
 */
class SaveRemoteActivity : BindingAdActivity<ActivitySaveRemoteBinding>() {

    /**
     * Created lazily on first access, so it is only built once onCreate touches it after
     * super.onCreate has run.
     */
    val viewModel: ConnectViewModel by lazy { ViewModelProvider(this)[ConnectViewModel::class.java] }
    /**
     * Compared against the three quick-tag labels in applyQuickName to decide whether the current
     * text is rebuilt from defaultName or from what is already typed.
     */
    var selectedTag = ""
    var pendingName = ""
    /**
     * Base text that applyQuickName pairs with a new tag when a quick tag was already applied.
     */
    var defaultName = ""
    /**
     * Set in onResume and read in onPause, so the logged duration covers one resumed span; it is
     * reset to 0 after each pause.
     */
    private var pageStartTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // 过渡动画在 super.onCreate() 之前设置
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)

        // Set before the observers below are registered so the ViewModel loads ads for the
        // save-remote placement.
        viewModel.nativeType = NativeAdTracker.AdPlacement.SAVE_REMOTE
        // Draws edge to edge with transparent bars, which is why the title view needs the status
        // bar height as a top margin below.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)

        // 设置标题栏顶部边距
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            topMargin = AppSettings.statusBarHeight
        }
        // Assigning the layout params back makes the view lay out again with the margin changed
        // above.
        binding.titleView.layoutParams = binding.titleView.layoutParams

        // 初始化自适应横幅广告
        binding.bannerAdView.initAdView(this)

        // 顶部栏：左侧返回，右侧为 PRO / 无广告图标
        binding.titleView.leftImg.setOnClickListener { onBackPressed() }
        binding.titleView.rightImg.setOnClickListener { OpenBillingAction(this, "save_remote_native").invoke() }

        // 原生广告按钮不可点击
        binding.nativeAction.isEnabled = false
        // Both the native action and its background are disabled so taps on them do nothing.
        binding.nativeActionBg.isEnabled = false

        // 设备名称（屏幕旋转时从 savedInstanceState 恢复）
        binding.inputName.setText(
            if (savedInstanceState != null) savedInstanceState.getString(KEY_OUT_STATE_DEVICE_NAME) else preFillName
        )
        // Puts the cursor after the last character, whether the text came from saved state or from
        // preFillName.
        binding.inputName.setSelection(binding.inputName.text.length)

        // ── 快捷标签点击 ──
        binding.tagLivingRoom.setOnClickListener { applyQuickName(getString(R.string.string_living_room), "living_room") }
        binding.tagBedroom.setOnClickListener { applyQuickName(getString(R.string.string_bedroom), "bedroom") }
        binding.tagOffice.setOnClickListener { applyQuickName(getString(R.string.string_office), "office") }

        // ── 保存按钮（点击防抖） ──
        binding.saveRemote.setOnSafeClickListener {
            // The button's enabled state comes from validateName, and this handler checks for
            // empty text again before running the save action.
            val inputName = binding.inputName.text

            if (inputName.isNullOrEmpty()) {
                // 名称为空，不保存
            } else {
                ActionLambda(this, 7)(it)
            }
        }

        // ── 清除输入按钮 ──
        binding.inputClear.setOnClickListener { binding.inputName.setText("") }

        // ── 输入框文本监听（实时校验名称） ──
        binding.inputName.addTextChangedListener(SaveRemoteNameWatcher(this))

        // ── 监听 ViewModel 数据 ──
        viewModel.observeNetworkTime(this, LifecycleEventDispatcher(this, 4))
        viewModel.observeConnectionState(this, ActivityEventHandler(this, 7))
        viewModel.observeNativeAd(this, ScreenEventObserver(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // Runs the empty and duplicate checks each time the screen becomes visible, so the button
        // and error text match the restored or pre-filled name.
        validateName()
    }

    override fun onResume() {
        super.onResume()
        // 统计进入保存遥控器页面
        val bundle = bundleOf(Pair("connect_state", source))
        AnalyticsManager.logEvent("enter_save_remote", bundle)
        EventLogger.logEvent(bundle, "enter_save_remote")
        // Start of the stay-time span that onPause measures.
        pageStartTime = System.currentTimeMillis()

        // Must run before adjustBannerHeight, which returns early unless updateAdLayout has just
        // made the banner wrapper visible.
        updateAdLayout()
        viewModel.loadNativeAd()
        adjustBannerHeight()
        updateProBadge()

        // Uses the same condition that updateProBadge uses to show the right icon, so only a
        // visible icon is pulsed.
        if (viewModel.isNetworkUsable()) {
            UiUtils.pulseView(binding.titleView.rightImg, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // 统计页面停留时长
        val stayTime = System.currentTimeMillis() - pageStartTime
        val bundle = bundleOf(Pair("duration", stayTime))
        AnalyticsManager.logEvent("save_remote_page_stay_time", bundle)
        EventLogger.logEvent(bundle, "save_remote_page_stay_time")
        pageStartTime = 0L

        // Asks the ViewModel for a native ad while the page is paused, and hides the banner until
        // onResume decides the layout again.
        viewModel.requestNativeAd()
        setBannerVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the Smaato AdMob adapter that this screen is gone.
        SMAAdMobAdapter.onDestroy()
    }

    /**
     * 更新广告布局的显示状态。
     * 优先展示原生广告，没有则展示自适应横幅广告。
     * 广告禁用时两者都隐藏。
     */
    fun updateAdLayout() {
        // A ready native view always wins, and the banner is hidden so only one ad shows.
        if (viewModel.hasNativeView()) {
            binding.adContent.visibility = View.VISIBLE
            binding.nativeCard.visibility = View.VISIBLE
            setBannerVisible(false)
        } else {
            binding.nativeCard.visibility = View.GONE
            // All four conditions must hold: ads enabled, the banner flag on, the native flag off,
            // and no ad-free quota left. For example, with the native flag on, the banner stays
            // hidden even when no native view has loaded.
            val enableSaveRemoteBanner = AdManager.isAdsEnabled() &&
                ConfigManager.getBoolean("universal_remote_enable_save_remote_banner_ad") &&
                !ConfigManager.getBoolean("universal_remote_enable_save_remote_native_ad") &&
                !AdManager.isAdFreeQuotaLeft()
            if (enableSaveRemoteBanner) {
                binding.adContent.visibility = View.VISIBLE
                setBannerVisible(true)
            } else {
                setBannerVisible(false)
                binding.adContent.visibility = View.GONE
            }
        }
    }

    /**
     * The wrapper and the ad view inside it are switched together, so neither is left visible on
     * its own.
     */
    private fun setBannerVisible(visible: Boolean) {
        if (visible) {
            binding.bannerWrapper.visibility = View.VISIBLE
            binding.bannerAdView.adView.visibility = View.VISIBLE
        } else {
            binding.bannerWrapper.visibility = View.GONE
            binding.bannerAdView.adView.visibility = View.GONE
        }
    }

    fun adjustBannerHeight() {
        // The banner is loaded and sized only in portrait and only after updateAdLayout has shown
        // the wrapper.
        if (binding.bannerWrapper.visibility != View.VISIBLE || resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) return
        BannerAdLoader.loadBanner(
            this, binding.bannerAdView.adView, BannerAdLoader.BannerType.GENERAL,
            onLoaded = {},
            onPaid = BannerAdImpressionHandler(2)
        )
        val lp = binding.bannerAdView.layoutParams ?: return
        // The width is converted to dp for the AdMob size call; for example, 1080 px at density
        // 2.625 gives 411 dp, and the returned anchored size is converted back to pixels for the
        // height.
        lp.height = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
        ).getHeightInPixels(this)
    }

    /**
     * 更新顶部栏 PRO / 无广告图标的显示状态。
     */
    fun updateProBadge() {
        // The PRO or no-ad icon is shown only when the network is usable; when hidden, its image
        // is left unchanged.
        binding.titleView.rightImg.visibility = if (viewModel.isNetworkUsable()) View.VISIBLE else View.GONE
        if (binding.titleView.rightImg.visibility != View.VISIBLE) return
        binding.titleView.rightImg.setImageResource(
            when {
                SubscriptionManager.shouldRemoveAds() -> R.drawable.icon_billing_no_ad
                else -> R.drawable.icon_billing_pro
            }
        )
    }

    /**
     * 应用快捷标签生成设备名称。
     *
     * @param tag 快捷标签名称，用于拼接设备名称
     * @param userStatus 埋点上报的 user_status
     */
    fun applyQuickName(tag: String, userStatus: String) {
        // The tap is logged before the duplicate check, so tapping the same tag again still sends
        // an event.
        val bundle = bundleOf(Pair("user_status", userStatus))
        AnalyticsManager.logEvent("save_remote_quick_input", bundle)
        EventLogger.logEvent(bundle, "save_remote_quick_input")

        // Tapping the tag that is already selected leaves the text as it is.
        if (selectedTag == tag) {
            return
        }

        // When a known tag was applied earlier, the name is rebuilt from defaultName so the old
        // tag is replaced instead of adding a second one.
        if (selectedTag == getString(R.string.string_living_room) ||
            selectedTag == getString(R.string.string_bedroom) ||
            selectedTag == getString(R.string.string_office)
        ) {
            binding.inputName.setText(
                getString(
                    R.string.no_trans_string_save_remote_name_placeholder,
                    defaultName,
                    tag
                ).trim()
            )
        } else {
            // Otherwise the tag is combined with whatever the user typed, through the same format
            // resource; trim removes any spaces at either end of the result.
            binding.inputName.setText(
                getString(
                    R.string.no_trans_string_save_remote_name_placeholder,
                    binding.inputName.text.toString(),
                    tag
                ).trim()
            )
        }
        // Setting new text resets the cursor, so it is moved back to the end.
        binding.inputName.setSelection(binding.inputName.text.length)
    }

    /**
     * 校验设备名称是否有效。
     * 检查名称是否为空、是否与已保存的设备名称重复。
     * 合格时启用保存按钮并隐藏错误提示，不合格时禁用保存按钮并显示具体错误信息。
     */
    fun validateName() {
        // Empty text disables saving and shows the empty-name message.
        if (binding.inputName.text.isNullOrEmpty()) {
            binding.saveRemote.isEnabled = false
            binding.nameErrorInfo.visibility = View.VISIBLE
            binding.nameErrorInfo.text = getString(R.string.string_remote_name_is_empty_please_enter)
        } else {
            // Exact, case-sensitive match against every saved device's name; for example, "TV" and
            // "tv" do not count as duplicates.
            val isDuplicate = viewModel.getAllDevices().any { it.name == binding.inputName.text?.toString() }
            if (isDuplicate) {
                binding.saveRemote.isEnabled = false
                binding.nameErrorInfo.visibility = View.VISIBLE
                binding.nameErrorInfo.text = getString(R.string.string_duplicate_name_please_enter_a_new_one)
            } else {
                binding.saveRemote.isEnabled = true
                // INVISIBLE keeps the error line's space so the layout does not jump while typing.
                binding.nameErrorInfo.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 保存设备名称并跳转。
     * - mode=2 时跳转到 IR Remote Activity
     * - 否则（mode=1）跳转到主页
     */
    /**
     * Saves and finishes as saveAndFinish does, with the main page told that the rate prompt is due
     * for this save (it asks for the review under the save-remote place).
     */
    fun showRate() {
        // The flag is set before saveAndFinish so that the MainActivity intent carries the extra.
        rateOnMain = true
        saveAndFinish()
    }

    /**
     * Stays false unless showRate runs, and is read only in the main-page branch of saveAndFinish.
     */
    private var rateOnMain = false

    fun saveAndFinish() {
        // Mode 2 goes to IRRemoteActivity, and any other stored mode goes to MainActivity.
        if (MODE_OTHER_REMOTE == mode) {
            val name = binding.inputName.text?.toString() ?: ""
            // The title is handed over through a static field on IRRemoteActivity, so it must be
            // set before startActivity.
            IRRemoteActivity.pageTitle = name
            startActivity(Intent(this, IRRemoteActivity::class.java))

            // The success event is logged only when splitting the device id yields at least one
            // part, and the first part is used as the brand.
            val brandName = ZalvaTecManager.splitIrDeviceId(Launcher2.deviceId)
            if (brandName.isNotEmpty()) {
                val brand = brandName[0]
                val length = binding.inputName.text.length
                // Joins the connection type, brand and name length; for example, brand part "abc"
                // and a 7-character name give "ir_abc_7".
                val userStatus = "ir_${brand}_$length"
                val bundle = bundleOf(
                    Pair("connect_state", "ir"),
                    Pair("user_status", userStatus),
                )
                AnalyticsManager.logEvent("save_remote_success", bundle)
                EventLogger.logEvent(bundle, "save_remote_success")
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java).apply {
                // The extra is added only when showRate set rateOnMain.
                if (rateOnMain) putExtra("ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE", false)
            })
            // With no connected device, a separate disconnect event is logged instead of
            // save_remote_success.
            val connectedDevices = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
            if (connectedDevices.isEmpty()) {
                val bundle = Bundle()
                AnalyticsManager.logEvent("enter_save_remote_to_success_disconnect", bundle)
                EventLogger.logEvent(bundle, "enter_save_remote_to_success_disconnect")
            } else {
                // Only the first connected device's brand is used, with "None" when the mapper
                // returns null.
                val brand = BrandMapper.brandName(connectedDevices[0].brand) ?: "None"
                val length = binding.inputName.text.length
                val userStatus = "wifi_${brand}_$length"
                val bundle = bundleOf(
                    Pair("connect_state", "wifi"),
                    Pair("user_status", userStatus),
                )
                AnalyticsManager.logEvent("save_remote_success", bundle)
                EventLogger.logEvent(bundle, "save_remote_success")
            }
        }
        // Runs on both branches, so this screen always closes after a save.
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onCreate, which reads this key back so a rotation keeps the typed name
        // instead of preFillName.
        outState.putString(KEY_OUT_STATE_DEVICE_NAME, binding.inputName.text?.toString() ?: "")
    }

    @Deprecated("Deprecated")
    override fun onBackPressed() {
        super.onBackPressed()
        // Only when not opened from home and in save mode does closing this screen also reopen the
        // connect screen for the stored device.
        if (!isFromHome) {
            if (MODE_SAVE_REMOTE == mode) {
                // 非主页进入且为保存模式时返回连接页
                viewModel.registerConnectedDevices()
                ConnectActivity.Launcher2.start(this, selectWifiDeviceId = Launcher2.deviceId, backSkipMain = true, currentPosition = "other")
            }
        }

        // Maps the stored source to the page the user goes back from; an unknown source logs
        // nothing.
        val position = when (source) {
            SOURCE_WIFI -> "wifi_search_device"
            SOURCE_EDIT -> "my_remote"
            SOURCE_IR -> "ir_remote_test"
            else -> ""
        }
        if (position.isNotEmpty()) {
            val backPageBundle = bundleOf(
                Pair("position", position),
            )
            AnalyticsManager.logEvent("save_remote_back_page", backPageBundle)
            EventLogger.logEvent(backPageBundle, "save_remote_back_page")
        }
    }

    /**
     * SaveRemoteActivity 的启动器。
     *
     * 提供静态方法用于启动设备名称保存页面，分为以下场景：
     * - mode=1：输入名称后跳转到主页
     * - mode=2：输入名称后跳转到 IR Remote Activity
     *
     * 示例：
     * ```
     * SaveRemoteActivity.Launcher2.start(context, defaultName, deviceId, deviceIndex, MODE_SAVE_REMOTE, false, SaveRemoteActivity.Launcher2.SOURCE_WIFI)
     * SaveRemoteActivity.Launcher2.start(context, defaultName, deviceId, deviceIndex, MODE_OTHER_REMOTE, true, SaveRemoteActivity.Launcher2.SOURCE_EDIT)
     * ```
     */
    companion object Launcher2 {

        /**
         * Bundle key used only for the typed name across onSaveInstanceState and onCreate.
         */
        private const val KEY_OUT_STATE_DEVICE_NAME = "###___...___BOOST_UNIVERSAL_PREFIX___KEY_OUT_STATE_DEVICE_NAME"

        /** 页面来源标识，返回时用于埋点 */
        const val SOURCE_EDIT = "edit"
        const val SOURCE_IR = "ir"
        const val SOURCE_WIFI = "wifi"
        /**
         * start accepts only these two mode values and ignores any other value.
         */
        private const val MODE_SAVE_REMOTE = 1
        private const val MODE_OTHER_REMOTE = 2

        /** 是否来自主页 */
        var isFromHome = false

        /** 设备标识 */
        var deviceId = ""

        /** 页面模式：MODE_SAVE_REMOTE(1) 或 MODE_OTHER_REMOTE(2) */
        var mode = MODE_SAVE_REMOTE

        /** 设备索引：在设备列表中的位置 */
        var deviceIndex = -1

        /** 页面来源，详见 SOURCE_* 常量 */
        var source = ""

        /** 预填的默认设备名称 */
        var preFillName = ""

        /**
         * Stores its arguments in the companion's fields rather than intent extras, so they are
         * shared by every instance and each call replaces the values from the last one.
         */
        fun start(
            context: Context?,
            preFillName: String,
            deviceId: String,
            deviceIndex: Int,
            mode: Int,
            isFromHome: Boolean,
            source: String
        ) {
            // A call with an empty device id or an unknown mode returns without storing anything
            // or starting the screen.
            if (deviceId.isEmpty() || (MODE_SAVE_REMOTE != mode && MODE_OTHER_REMOTE != mode)) {
                return
            }

            this.preFillName = preFillName
            this.deviceId = deviceId
            this.mode = mode
            this.isFromHome = isFromHome
            this.source = source
            this.deviceIndex = deviceIndex

            // With a null context the fields are still updated, but no activity is started.
            context?.startActivity(Intent(context, SaveRemoteActivity::class.java))
        }
    }
}

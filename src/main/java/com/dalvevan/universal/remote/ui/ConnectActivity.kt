/*
 * Runs the screen that searches the network for remote-control devices, lists them, and opens
 * pairing or notice dialogs for them. onCreate wires click listeners and LiveData observers of the
 * DeviceRepository view model. When Wi-Fi is ready, it fills the list and starts a ten-second
 * refresh spin whose end re-runs updateViewVisibility. The list adapter receives either the found
 * RemoteDevice objects or, when none are found, a Boolean sale row and a String placeholder row,
 * each drawn by its matching view holder. Companion flags and the Launcher2 entry point hold
 * process-wide state that must be set before the activity starts; back navigation and analytics
 * read it later.
 */
package com.dalvevan.universal.remote.ui

import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import action.ViewModelAction
import app.compose.runtime.MultiTaskAction
import brand.DeviceBrand
import bundles.BundleFactory
import app.ui.callbacks.ActivityEventHandler
import app.ui.callbacks.ActivityEventObserver
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.ClickActionHandler
import app.ui.callbacks.ConnectActivityClickListener
import app.ui.callbacks.AmazonRemindTimer
import app.ui.callbacks.ContactSupportAction
import app.ui.callbacks.LifecycleEventDispatcher
import app.ui.callbacks.LinkClickListener
import app.ui.callbacks.NativeEventObserver
import app.ui.callbacks.ScreenEventObserver
import app.ui.callbacks.ScreenEventObserver2
import app.ui.callbacks.ScreenUpdateObserver
import app.ui.callbacks.TroubleshootAction
import app.discovery.ConsentInvoker
import app.device.task.BrandMapper
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import factories.ConnectViewModelInit
import app.consent.ConsentState
import handlers.DeviceSwitchCallback
import handlers.NoticeCloseAction
import app.zalvatec.ZalvaTecManager
import pairs.KeyValuePair
import util.LazyFactory
import listeners.PairCloseAction
import app.settings.bootstrap.AppSettings
import device.ConnectionState
import device.RemoteDevice
import app.util6.MainThreadRunner
import app.ads3.ActionTracker
import app.ads3.NativeAdTracker
import remote.viewmodel.DeviceRepository
import widgets.ConnectDialog
import app.ui2.DividerItemDecoration
import androidx.core.view.WindowCompat
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.databinding.ActivityConnectBinding
import com.dalvevan.universal.remote.databinding.LayoutConnectDeviceItemViewBinding
import com.dalvevan.universal.remote.databinding.LayoutConnectNoSeeDeviceViewBinding
import com.dalvevan.universal.remote.databinding.LayoutConnectRemoteSaleAmazonViewBinding
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import java.util.Locale

class ConnectActivity : BindingAdActivity<ActivityConnectBinding>() {
    /**
     * Companion members are static on the JVM, so both flags are shared by every ConnectActivity
     * instance and outlive any one of them.
     */
    companion object {
        /** Tracks whether the "Amazon shown" analytics event has already been fired. */
        @JvmField
        var amazonShown: Boolean = false

        /** Controls whether the user is sent back to [MainActivity] when leaving the connect screen. */
        @JvmField
        var returnToMain: Boolean = false

        /**
         * Shows a short custom error toast.
         *
         * Inflates a custom layout and displays it as a gravity-centered toast.
         */
        @JvmStatic
        fun showErrorToast() {
            // The application context is used, so the toast does not depend on this activity being
            // alive; if the service is not a LayoutInflater, the method shows nothing.
            val tempLayoutInflater = UniversalApplication.getInstance()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val inflater = if (tempLayoutInflater is LayoutInflater) tempLayoutInflater else null
            if (null != inflater) {
                // Inflated with a null root, so the XML root's layout attributes are not applied;
                // the toast supplies its own placement through gravity.
                val view = inflater.inflate(R.layout.layout_connect_toast_error, null)
                val toast = Toast(UniversalApplication.getInstance())
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = view
                toast.show()
            }
        }
    }

    // ===== Dialogs & Animations =====
    var rotateAnimator: ObjectAnimator? = null
    /**
     * Wall-clock start in milliseconds of the current visible stretch; onResume sets it, and
     * onPause reads it and resets it to 0.
     */
    var pageStartTime: Long = 0

    /** Notice dialog shown for Samsung devices. */
    var noticeDialog: ConnectDialog? = null
    /** Dialog prompting user to pair with a discovered device. */
    var pairDialog: ConnectDialog? = null
    var spareDialog: ConnectDialog? = null
    var extraDialog: ConnectDialog? = null
    /**
     * Only cleared through cancelCountdown, which onDestroy calls so no countdown outlives the
     * screen.
     */
    var timer: AmazonRemindTimer? = null
    /** The blocked / too-many-paired-devices notice NativeEventObserver shows. */
    var connectErrorDialog: app.ui2.UniversalNotifyDialog? = null

    /** Prevent duplicate display of Pair Dialog. */
    var pairDialogShowing = false
    /** Prevent duplicate display of Notice Dialog. */
    var noticeDialogShowing = false

    var launchedFlag = false
    /** Cleared by ActivityAction2 kind 2. */
    var isConnecting = false

    /**
     * The three holder classes take RemoteDevice, Boolean and String data, which matches the
     * element types loadDevices puts in the list.
     */
    val deviceAdapter = BaseBindingRcvAdapter(
        DeviceItemViewHolder::class.java,
        SaleAmazonViewHolder::class.java,
        ConnectNoDeviceViewHolder::class.java
    )
    /**
     * Delegated property whose value comes from the delegate LazyFactory.create builds from
     * ConnectViewModelInit; every list, Wi-Fi and ad decision in this class reads it.
     */
    val viewModel: DeviceRepository by LazyFactory.create(ConnectViewModelInit(this, 2))

    /**
     * -1 means loadDevices has not run yet, and onDestroy then skips its search analytics; 0 means
     * a load found nothing.
     */
    var deviceCount : Int = -1

    /** Chooses the landscape native ad wrapper instead of the portrait one. */
    var useLandscapeAd = true

    /**
     * A second call does nothing, since timer is already null after the first.
     */
    fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    /**
     * Posted 100 ms after the refresh spin ends so the layout is re-evaluated once the search
     * window is over; it holds the activity until it runs.
     */
    class RefreshRunnable(private val activity: ConnectActivity) :
        Runnable {
        override fun run() {
            activity.updateViewVisibility()
        }
    }

    /**
     * MainActivity is started at once when returnToMain is set; only the OooO0Oo_2 runnable is
     * deferred, by 500 ms on the main handler.
     */
    fun returnToMainAfterDelay() {
        if (returnToMain) {
            startActivity(Intent(this@ConnectActivity, MainActivity::class.java))
        }
        MainThreadRunner.mainHandler.postDelayed(com.applovin.adview.OooO0Oo_2(this, 13), 500)
    }

    val itemDecoration = DividerItemDecoration()

    /**
     * Mutates and returns the single shared itemDecoration, so callers must remove it before
     * re-adding it or the RecyclerView would apply it twice.
     */
    fun configureItemDecoration() : DividerItemDecoration {
        // Configure item decoration
        val dp_12 = resources.getDimension(R.dimen.dp_12)
        itemDecoration.dividerHeight = dp_12
        itemDecoration.firstItemTopSpacing = resources.getDimension(R.dimen.dp_12)

        // Example with a native ad: width 1080 px and dp_16 of 48 px give 1080 - 96 = 984 px
        // usable width, then 984 × 0.8396501457725948 ≈ 826 px of ad height, so the last item gets
        // dp_30 plus 826 px of bottom spacing.
        val last = if (viewModel.hasNativeAd()) {
            val screenWidth = resources.displayMetrics.widthPixels - (resources.getDimension(R.dimen.dp_16) * 2)
            val adHeight = screenWidth * 0.8396501457725948f
            resources.getDimension(R.dimen.dp_30) + adHeight
        } else {
            // Without an ad, the value of AppSettings.statusBarHeight is added as a pixel offset.
            val controlOffset = AppSettings.statusBarHeight.toFloat()
            resources.getDimension(R.dimen.dp_30) + controlOffset
        }
        itemDecoration.lastItemBottomSpacing = last
        return itemDecoration
    }

    fun startRotateAnimation() {
        // Returns early once the activity is destroyed so a late call does not start an animator
        // on dead views.
        if (isDestroyed || null == binding.ivRight) return
        // The animator and its listener are built once and reused on later refresh taps.
        if (null == rotateAnimator) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivRight, "rotation", 0f, 360f).apply {
                // A repeatCount of 9 means ten full turns of 1000 ms each, so one refresh spin
                // lasts about ten seconds.
                repeatCount = 9
                duration = 1000
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    // Runs after the last repeat: the button is re-enabled and its angle reset to
                    // 0 so the next spin starts upright, and the layout is refreshed 100 ms later.
                    override fun onAnimationEnd(p0: Animator) {
                        rotateAnimator?.cancel()
                        if (isDestroyed || null == binding.ivLeft) return
                        binding.ivRight.isEnabled = true
                        binding.ivRight.rotation = 0f
                        // 延迟操作
                        Handler(Looper.getMainLooper()).postDelayed(RefreshRunnable(this@ConnectActivity), 100)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
        }
        // Disabled while spinning so taps cannot start overlapping refreshes; onAnimationEnd
        // re-enables it.
        binding.ivRight.isEnabled = false
        rotateAnimator?.start()
        // Each call asks the view model for a new search; results come back through the LiveData
        // observers registered in onCreate.
        viewModel.refreshDevices()
    }

    /**
     * Leaves the screen through returnToMainAfterDelay and finish() when a cast connection is
     * flagged, when the phone has no IR emitter, or when the device id is already in
     * BrandMapper.registry. Only an IR-capable phone with an unregistered device takes the tracked
     * path.
     */
    fun connectDevice(device: RemoteDevice) {
        if (!UniversalDeviceControl.castConnected) {
            if (!ZalvaTecManager.hasIrEmitter()) {
                returnToMainAfterDelay()
            } else {
                if (!BrandMapper.registry.containsKey(device.deviceId)) {
                    val callback = DeviceSwitchCallback(1, this, device)
                    ActionTracker.track(
                        if (ZalvaTecManager.hasIrEmitter()) ActionTracker.ActionType.IR_ONLY_CONNECT
                        else ActionTracker.ActionType.WIFI_ONLY_CONNECT,
                        ViewModelAction(callback, 10),
                        2
                    )
                    // Returns without finish(), so the screen stays open while the tracked
                    // ViewModelAction runs with DeviceSwitchCallback.
                    return
                }
                returnToMainAfterDelay()
            }
        } else {
            returnToMainAfterDelay()
        }
        finish()
    }

    /**
     * pairDialogShowing blocks a second show; this method only sets it and never clears it, so
     * further calls do nothing while it stays true.
     */
    fun showPairDialog(device: RemoteDevice) {
        if (!pairDialogShowing) {
            pairDialogShowing = true
            // Mode, actions and dialog id are set only when the dialog is first built; later calls
            // reuse that instance and only swap in the new device. Example: if the first device is
            // GOOGLE_TV the mode is 14, otherwise 2.
            if (pairDialog == null) {
                val dialog = ConnectDialog()
                pairDialog = dialog
                dialog.mode = if (device.brand == DeviceBrand.GOOGLE_TV) 14 else 2
                dialog.onConfirm = MultiTaskAction(this, 1)
                dialog.dialogId = 106
                dialog.onClose = PairCloseAction(this, 3)
            }
            // The showing check keeps the same dialog fragment from being shown again while it is
            // already on screen.
            if (pairDialog?.isShowingDialog() != true) {
                val dialog = pairDialog
                dialog?.device = device
                dialog?.show(supportFragmentManager, "Universal PairDialog")
            }
        }
    }

    /**
     * Follows the same one-shot pattern as showPairDialog, with mode 4 and no confirm action;
     * noticeDialogShowing is set here and never cleared here.
     */
    fun showNoticeDialog() {
        if (!noticeDialogShowing) {
            noticeDialogShowing = true
            if (noticeDialog == null) {
                val dialog = ConnectDialog()
                noticeDialog = dialog
                dialog.mode = 4
                dialog.dialogId = 106
                dialog.onClose = NoticeCloseAction(this, 2)
            }
            if (noticeDialog?.isShowingDialog() != true) {
                noticeDialog?.show(supportFragmentManager, "Samsung NoticeDialog")
            }
        }
    }

    /**
     * Holders are recycled, so bindView sets every view state it touches on each bind, including
     * cancelling a spin left from a previous device.
     */
    class DeviceItemViewHolder(binding: LayoutConnectDeviceItemViewBinding) : BaseBindingViewHolder<RemoteDevice, LayoutConnectDeviceItemViewBinding>(binding) {
        override fun bindView(data: RemoteDevice) {
            // Several Samsung and LG variants share one icon each; any other brand maps to 0.
            val iconRes = when(data.brand) {
                DeviceBrand.APPLE -> R.drawable.icon_brand_apple
                DeviceBrand.SONY_LEGACY -> R.drawable.icon_brand_sony
                DeviceBrand.VIZIO -> R.drawable.icon_brand_vizio
                DeviceBrand.AMAZON -> R.drawable.icon_brand_firetv
                DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.OTHER_TIZEN -> R.drawable.icon_brand_samsung
                DeviceBrand.GOOGLE_TV -> R.drawable.icon_brand_google
                DeviceBrand.HISENSE -> R.drawable.icon_brand_hisense
                DeviceBrand.LG_WEBOS, DeviceBrand.LG_NetCAST -> R.drawable.icon_brand_lg
                DeviceBrand.ROKU -> R.drawable.icon_brand_roku
                else -> 0
            }
            // Brands without an icon map to 0 and get the layout's placeholder back.
            if (iconRes > 0) {
                binding.deviceBrand.setImageResource(iconRes)
            } else {
                binding.deviceBrand.setImageResource(R.drawable.shape_placeholder)
            }
            val isConnected = data.status == ConnectionState.CONNECTED
            // Connected devices get opaque white names; every other state gets translucent white.
            val nameColor = Color.parseColor(if(isConnected) "#FFFFFFFF" else "#66FFFFFF")
            binding.deviceName.setTextColor(nameColor)
            binding.deviceName.text = data.name
            // The status icon shows only while connected, connecting or pairing. The cached label
            // is hidden in those states, and each branch's last expression becomes the icon's
            // visibility.
            binding.deviceConnectStatus.visibility = when(data.status) {
                ConnectionState.CONNECTED, ConnectionState.CONNECTING, ConnectionState.PAIRING -> {
                    binding.deviceCachedStatus.visibility = View.GONE
                    onShowConnectStatus(data, isConnected)
                    View.VISIBLE
                }
                else -> {
                    itemRotateAnim?.cancel()
                    // The label appears only when the phone has an IR emitter and the id is in
                    // BrandMapper.registry. It reads select for the id held in
                    // UniversalDeviceControl.savedDeviceId and saved for every other id.
                    if (ZalvaTecManager.hasIrEmitter() && BrandMapper.registry.containsKey(data.deviceId)) {
                        binding.deviceCachedStatus.visibility = View.VISIBLE
                        binding.deviceCachedStatus.isSelected = UniversalDeviceControl.savedDeviceId == data.deviceId
                        if (UniversalDeviceControl.savedDeviceId == data.deviceId) {
                            binding.deviceCachedStatus.isSelected = true
                            binding.deviceCachedStatus.text = itemView.context.getString(R.string.string_select)
                        } else {
                            binding.deviceCachedStatus.isSelected = false
                            binding.deviceCachedStatus.text = itemView.context.getString(R.string.string_saved)
                        }
                    } else {
                        binding.deviceCachedStatus.visibility = View.GONE
                    }
                    View.GONE
                }
            }
        }
        /**
         * Connecting and pairing spin the status icon endlessly; the animator is built once per
         * holder and started only when not already running. Connected cancels the spin and resets
         * the angle, and isSelected marks the connected state on the icon.
         */
        private fun onShowConnectStatus(device: RemoteDevice, isConnected: Boolean) {
            if (device.status == ConnectionState.CONNECTING || device.status == ConnectionState.PAIRING) {
                if (null == itemRotateAnim) {
                    itemRotateAnim = ObjectAnimator.ofFloat(binding.deviceConnectStatus, "rotation", 0f, 360f).apply {
                        repeatCount = ObjectAnimator.INFINITE
                        duration = 1000
                        interpolator = LinearInterpolator()
                    }
                }
                if (itemRotateAnim?.isStarted != true) {
                    itemRotateAnim?.start()
                }
            } else {
                itemRotateAnim?.cancel()
                binding.deviceConnectStatus.rotation = 0f
            }
            binding.deviceConnectStatus.isSelected = isConnected
        }

        /**
         * Per-holder animator kept across rebinds, so a recycled holder can cancel the spin it
         * started for a previous device.
         */
        private var itemRotateAnim: ObjectAnimator? = null
    }

    class SaleAmazonViewHolder(binding: LayoutConnectRemoteSaleAmazonViewBinding) : BaseBindingViewHolder<Boolean, LayoutConnectRemoteSaleAmazonViewBinding>(binding) {
        /**
         * Prices are read once when the holder is created, not on each bind, so a config change
         * reaches only holders created afterwards.
         */
        override fun createView(itemView: View) {
            super.createView(itemView)
            val defaultBuy = "$9.98"
            val defaultLineation = "$12.99"
            // Any parse failure, such as a non-JSON config string, falls back to the two default
            // prices; valid JSON missing a key yields an empty string from optString.
            val priceInfo = try {
                val json = JSONObject(ConfigManager.getString("universal_remote_amazon_price_switch"))
                KeyValuePair(json.optString("buy"), json.optString("lineation"))
            } catch (e: Exception) {
                KeyValuePair(defaultBuy, defaultLineation)
            }
            binding.saleAmazonRemoteChoicePrice.text = priceInfo.key as CharSequence?
            binding.saleAmazonRemoteChoicePriceHint.paintFlags =  Paint.ANTI_ALIAS_FLAG or  Paint.STRIKE_THRU_TEXT_FLAG
            binding.saleAmazonRemoteChoicePriceHint.text = priceInfo.value as CharSequence?
        }

        /**
         * data is the deeplink switch value loadDevices put in the list; the row hides only when
         * both that value and a fresh read of the same switch are false.
         */
        override fun bindView(data: Boolean) {
            if (!data && !ConfigManager.getBoolean("universal_remote_amazon_deeplink_switch")) {
                binding.saleAmazonContent.visibility = View.GONE
                return
            }
            binding.saleAmazonContent.visibility = View.VISIBLE
            // amazonShown makes amazon_display log once per screen opening; onCreate resets it.
            if (!amazonShown) {
                amazonShown = true
                val params = Bundle()
                AnalyticsManager.logEvent("amazon_display", params)
                EventLogger.logEvent(params, "amazon_display")
            }
            // The like layout is chosen only when the config value equals likeAmazonText ignoring
            // case; any other value, including empty, gives the star layout. Example:
            // likeamazontext selects like, and likeAmazon selects stars.
            val testString = if("likeAmazonText".uppercase() == ConfigManager.getString("universal_remote_search_amazon_ui_switch").uppercase(Locale.ROOT)) "likeAmazonText".uppercase() else "likeAmazon".uppercase()
            val like = testString == "likeAmazonText".uppercase()
            //用户喜欢信息框
            if (like) {
                binding.saleAmazonRemoteChoiceReviews.visibility = View.GONE
                binding.saleAmazonRemoteChoiceStar.visibility = View.GONE
                //信息1
                binding.saleAmazonRemoteChoiceInfo1.visibility = View.VISIBLE
                //价格距离顶部的间隔
                val param = binding.saleAmazonRemoteChoicePrice.layoutParams as ConstraintLayout.LayoutParams?
                param?.topMargin = itemView.context.resources.getDimension(R.dimen.dp_6).toInt()
                binding.saleAmazonRemoteChoicePrice.layoutParams = param

            } else {
                binding.saleAmazonContent.visibility = View.VISIBLE
                binding.saleAmazonRemoteChoiceStar.visibility = View.VISIBLE
                //信息1
                binding.saleAmazonRemoteChoiceInfo1.visibility = View.GONE
                //价格距离顶部的间隔
                val paramPrice = binding.saleAmazonRemoteChoicePrice.layoutParams as ConstraintLayout.LayoutParams?
                paramPrice?.topMargin = itemView.context.resources.getDimension(R.dimen.dp_10).toInt()
                binding.saleAmazonRemoteChoicePrice.layoutParams = paramPrice
                val amount = ConfigManager.getString("universal_remote_search_amazon_rate_amount")
                // An empty amount or the string 0 hides the review count; any other value, such as
                // 1,234, is shown exactly as given.
                val showAmount = if (amount.isNotEmpty() && "0" != amount) amount else ""
                if (showAmount.isNotEmpty()) {
                    binding.saleAmazonRemoteChoiceReviews.visibility = View.VISIBLE
                    binding.saleAmazonRemoteChoiceReviews.text = showAmount
                } else {
                    binding.saleAmazonRemoteChoiceReviews.visibility = View.GONE
                }
            }
        }
    }

    class ConnectNoDeviceViewHolder(binding: LayoutConnectNoSeeDeviceViewBinding) : BaseBindingViewHolder<String, LayoutConnectNoSeeDeviceViewBinding>(binding) {
        /**
         * Placeholder row shown when the search finds nothing; its layout needs no data, so the
         * string passed in is ignored.
         */
        override fun bindView(data: String) {
        }
    }

    /**
     * Central logic for updating visibility of:
     * - Wi-Fi warning tips UI
     * - Device list recycler view
     * - Refresh and troubleshooting buttons
     * - Native ad wrapper and its configuration
     * - Ad-specific layout adjustments
     */
    fun updateViewVisibility() {
        // Device recycler view: shown only when no Wi-Fi warning is needed
        binding.rvDevices.isVisible = viewModel.isWifiReady
        // Wi-Fi state hints: shown when Wi-Fi not ready
        binding.nestedConnectNoWifiContent.isVisible =!viewModel.isWifiReady
        // Refresh button and troubleshoot button visibility depend on Wi-Fi availability
        binding.ivRight.isVisible =viewModel.isWifiReady
        binding.ivConnectTroubleshoot.isVisible =viewModel.isWifiReady
        // Native ad view: shown when a native ad is available
        binding.nativeAdView.isVisible =viewModel.hasNativeAd()
        // Native ad wrapper is visible only when an ad is available and portrait mode is used
        binding.connectNativeWrapper.isVisible =viewModel.hasNativeAd() && !useLandscapeAd
        binding.connectNativeWrapperLandscape.isVisible =viewModel.hasNativeAd() && useLandscapeAd
        // Read back from the view just updated, so hasAd matches hasNativeAd() at this moment.
        val hasAd = binding.nativeAdView.isVisible
        // Adjust warning icon spacing depending on ad presence
        val iconLp = binding.connectNoWifiIcon.layoutParams
        if (iconLp is ConstraintLayout.LayoutParams) {
            iconLp.topMargin = if (hasAd) resources.getDimension(R.dimen.dp_30).toInt() else 0
            binding.connectNoWifiIcon.layoutParams = iconLp
        }
        // Configure warning content margin and height (adjust for ad presence)
        val pramWifi = binding.nestedConnectNoWifiContent.layoutParams as? ConstraintLayout.LayoutParams
        pramWifi?.let {
            // With an ad, the hint content stays above it: a usable width of 984 px gives about
            // 826 px plus dp_10 of margin, and height 0 lets the constraints size the content.
            // Without an ad, the margin is the status bar height and the content wraps.
            it.bottomMargin = if (hasAd) {
                val dp10 = resources.getDimension(R.dimen.dp_10)
                val height16 = resources.getDimension(R.dimen.dp_16) * 2
                val screenWidth = resources.displayMetrics.widthPixels - height16
                val height83 = screenWidth * 0.8396501457725948f
                (height83 + dp10).toInt()
            } else {
                AppSettings.statusBarHeight
            }
            it.height = if (hasAd) 0 else ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.nestedConnectNoWifiContent.layoutParams = it
        }
        // Refresh item decoration and RV margins
        binding.rvDevices.removeItemDecoration(itemDecoration)
        binding.rvDevices.addItemDecoration(configureItemDecoration())
        val rvLp = binding.rvDevices.layoutParams
        if (rvLp is ConstraintLayout.LayoutParams) {
            rvLp.bottomMargin = if (hasAd) resources.getDimension(R.dimen.dp_10).toInt() else 0
            binding.rvDevices.layoutParams = rvLp
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadDevices() {
        // A non-empty result clears ActionTracker, and deviceCount records the size that onDestroy
        // later reports.
        val devices = viewModel.getDevices()
        if (devices.isNotEmpty()) ActionTracker.clear()
        deviceCount = devices.size
        //第一条数据为banner
        val realList = if (devices.isNotEmpty()) { devices } else {
            arrayListOf<Any>(
                ConfigManager.getBoolean("universal_remote_amazon_deeplink_switch"),
                "VIRTUAL_DATA_NO_DEVICE"
            )
        }
        deviceAdapter.setDatas(realList)
        // The whole list is replaced, so a full refresh is signalled rather than per-item changes.
        deviceAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Without an IR emitter, and while MainActivity is not resumed, MainActivity is started
        // before this screen closes; the OooOO0o_2 runnable runs 500 ms later.
        if (!ZalvaTecManager.hasIrEmitter() && !MainActivity.resumed) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        MainThreadRunner.mainHandler.postDelayed(com.applovin.impl.OooOO0o_2(this, 11), 500)
        super.onBackPressed()
    }

    override fun onCreate(intent: Bundle?) {
        setPendingTransition(R.anim.slide_in_enter, R.anim.slide_in_exit, R.anim.slide_out_enter, R.anim.slide_out_exit)
        super.onCreate(intent)
        val orientation = this.resources.configuration.orientation
        // 1 is Configuration.ORIENTATION_PORTRAIT, so the consent dialog is queued only on a
        // portrait entry.
        val isPortrait = orientation == 1
        // gdprFlagTwo is set before queuing, so this check runs at most once while the flag stays
        // true, even if no consent form exists yet.
        if (isPortrait && !ConsentState.gdprFlagTwo) {
            ConsentState.gdprFlagTwo = true
            // 首次进入 ConnectActivity 显示GDPR弹框
            if (ConsentState.consentForm != null && !ActionScheduler.isActionQueued("GDPR_TAG")) {
                ActionScheduler.enqueue(
                    QueuedAction(
                        startCallback={ ConsentInvoker(false)() },
                        priority= DialogPriority.PRIORITY_50,
                        actionTag="GDPR_TAG",
                        completeCallback=null
                    )
                )
            }
        }

        //沉浸式状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)

        if (null != binding.titleView) {
            val titleViewParams = binding.titleView.layoutParams
            if (titleViewParams is ConstraintLayout.LayoutParams) {
                titleViewParams.topMargin = AppSettings.statusBarHeight
                binding.titleView.layoutParams = titleViewParams
            }
            val nativeAdParams = binding.nativeAdView.layoutParams
            if (nativeAdParams is ConstraintLayout.LayoutParams) {
                // The ad sits dp_10 above a gap equal to the status bar height.
                nativeAdParams.bottomMargin = AppSettings.statusBarHeight + resources.getDimension(R.dimen.dp_10).toInt()
                binding.nativeAdView.layoutParams = nativeAdParams
            }
        }

        // Each listener class takes this activity plus a number; what that number selects is
        // decided inside those classes.
        binding.ivLeft.setOnClickListener(ConnectActivityClickListener(this, 0))
        binding.ivConnectTroubleshoot.setOnClickListener(com.applovin.impl.o00000_2(this, 3))
        binding.rvDevices.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Added once here; updateViewVisibility later removes it and re-adds it with fresh
        // spacing.
        binding.rvDevices.addItemDecoration(configureItemDecoration())
        binding.rvDevices.adapter = deviceAdapter
        deviceAdapter.addOnViewClickListener(listener = ClickActionHandler(this, 1))
        deviceAdapter.addOnViewClickListener(R.id.connect_contact_us, ContactSupportAction(this, 0))
        deviceAdapter.addOnViewClickListener(R.id.connect_troubleshoot, TroubleshootAction(this, 0))
        deviceAdapter.addOnViewClickListener(R.id.sale_amazon_content, LinkClickListener(this, 0))
        binding.connectNoWifiBtn.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0Oo_2(this, 3))
        binding.ivRight.setOnClickListener(ConnectActivityClickListener(this, 1))

        // Observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.devicesLiveData.observe(this, ScreenEventObserver2(this, 0))
        viewModel.pairRequestLiveData.observe(this, LifecycleEventDispatcher(this, 1))
        viewModel.deviceStateLiveData.observe(this, ActivityEventHandler(this, 1))
        viewModel.noticeLiveData.observe(this, ScreenEventObserver(this, 1))
        viewModel.savedDeviceLiveData.observe(this, ScreenUpdateObserver(this, 2))
        viewModel.searchResultLiveData.observe(this, ActivityEventObserver(this, 0))
        viewModel.emptyLiveData.observe(this, NativeEventObserver(this, 1))
        //重置显示
        amazonShown = false
        // Without Wi-Fi no search starts, and updateViewVisibility then shows the Wi-Fi hint
        // content instead of the list.
        if (viewModel.isWifiReady) {
            loadDevices()
            startRotateAnimation()
        }
        updateViewVisibility()
    }

    /**
     * Animations and the countdown stop before super.onDestroy so nothing keeps updating views
     * that are being torn down.
     */
    override fun onDestroy() {
        cancelCountdown()
        rotateAnimator?.cancel()//关闭动画
        rotateAnimator = null
        binding.connectNativeWrapper.stopAnimation()
        binding.connectNativeWrapperLandscape.stopAnimation()
        super.onDestroy()
        // Runs only if loadDevices ran at least once. Example: deviceCount 3 with one device in
        // BrandMapper.registry logs include_saved_device when the position is
        // POSITION_CACHED_DEVICE, then search_device with device_count 3. A deviceCount of 0 logs
        // no_device in both places.
        if (deviceCount >= 0) {
            if (UniversalDeviceControl.currentPosition == "POSITION_CACHED_DEVICE") {
                var  foundSavedDevice  = false
                // The list is read again here, so foundSavedDevice reflects the devices held at
                // destroy time, while deviceCount comes from the last loadDevices.
                for (device in viewModel.getDevices()) {
                    if (BrandMapper.registry.containsKey(device.deviceId)) {
                        foundSavedDevice = true
                    }
                }
                val deviceInfoValue = if (deviceCount == 0) "no_device" else if (foundSavedDevice) "include_saved_device" else "exclude_saved_device"
                val params = BundleFactory.bundleOf(KeyValuePair("device_info", deviceInfoValue))
                AnalyticsManager.logEvent("click_saved_wifi_remote_search_result", params)
                EventLogger.logEvent(params, "click_saved_wifi_remote_search_result")
            }
            if (deviceCount > 0) {
                //搜索到设备事件
                val params = BundleFactory.bundleOf(KeyValuePair("device_count", deviceCount))
                AnalyticsManager.logEvent("search_device", params)
                EventLogger.logEvent(params, "search_device")
            } else {
                //没有搜索到设备事件
                val params = Bundle()
                AnalyticsManager.logEvent("no_device", params)
                EventLogger.logEvent(params, "no_device")
            }
        }
        SMAAdMobAdapter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        //停留在搜索设备界面
        val params = BundleFactory.bundleOf(KeyValuePair("duration", System.currentTimeMillis() - pageStartTime))
        AnalyticsManager.logEvent("search_device_page_stay_time", params)
        EventLogger.logEvent(params, "search_device_page_stay_time")
        pageStartTime = 0
        NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.CONNECT)
    }

    override fun onResume() {
        super.onResume()
        // The layout is refreshed only when NativeAdTracker refuses the CONNECT placement for the
        // current slot, and margins are then recomputed from hasNativeAd().
        if (!NativeAdTracker.canShow(NativeAdTracker.AdPlacement.CONNECT, viewModel.nativeAdSlot)) {
            updateViewVisibility()
        }
        pageStartTime = System.currentTimeMillis()
        val params = Bundle()
        AnalyticsManager.logEvent("enter_connect_device", params)
        EventLogger.logEvent(params, "enter_connect_device")
    }

    object Launcher2 {
        @JvmStatic
        fun start(context: Context?, castConnect: Boolean = false, selectWifiDeviceId: String = "", backSkipMain: Boolean = false, currentPosition: String?) {
            returnToMain = backSkipMain
            UniversalDeviceControl.savedDeviceId = selectWifiDeviceId
            UniversalDeviceControl.castConnected = castConnect
            UniversalDeviceControl.currentPosition = currentPosition ?: ""
            context?.startActivity(Intent(context, ConnectActivity::class.java))
        }
    }
}

/*
 * Runs a screen-mirroring screen with two tabs, smart TV and direct, a start/stop button and a
 * native ad slot. onCreate wires the tab and button clicks and subscribes to the activity-scoped
 * ConnectionViewModel's LiveData streams, which carry the attempt forward: the button asks the
 * view model to check the remote or to stop, thirdState either records flags or starts mirroring,
 * and fourthState and pair results lead to checkAppStatus. onResume reloads the connected device
 * into castDevice and syncs the button with MirrorManager's current state, and those observers
 * read both. onStart and onStop add and remove the MIRRORING native ad listener as a pair.
 */
package com.dalvevan.universal.remote.ui

import app.ads3.ActionTracker
import app.ads3.NativeAdTracker
import app.ui.callbacks.ScreenUpdateObserver
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.BindingAdActivity
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMirrorBinding
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import androidx.core.view.WindowCompat as WindowCompatHelper
import app.display.SystemBars
import app.ui.callbacks.OpenBillingAction
import app.ui2.UniversalNotifyDialog
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorEventType
import android.widget.Toast
import app.ads3.AdManager
import ui.shadow.AppContextHolder
import app.mirror2.MirrorManager
import app.mirror2.MirrorSupport
import app.mirror2.MirrorPrepareState
import device.ConnectionState
import remote.market.analytics.AnalyticsManager
import app.util6.animateVisibility
import app.util6.cancelAnimation
import app.util6.setOnSafeClickListener
import app.util6.spin
import remote.viewmodel.ConnectionViewModel
import kotlin.math.abs

class MirrorActivity : BindingAdActivity<ActivityMirrorBinding>() {

    /**
     * The JvmName renames the property getter, which would otherwise be getViewModel() on the JVM
     * and clash with the explicit getViewModel() below; ViewModelProvider(this) ties the instance
     * to this activity's lifetime.
     */
    @get:JvmName("viewModelLazy")
    val viewModel: ConnectionViewModel by lazy { ViewModelProvider(this)[ConnectionViewModel::class.java] }

    /**
     * The tab the mover is laid out on, set only in onCreate; moveSwitcherTo measures every
     * translation from it, so translationX is relative to that tab, not to the last move.
     */
    private var selectedSwitch: TextView? = null
    /**
     * Reloaded in each onResume; null when no device is connected, in which case the pair result
     * observer returns early.
     */
    var castDevice: RemoteDevice? = null
    /**
     * Its dialogType, or null, is handed to checkAppStatus by the fourth-state and pair observers.
     */
    var mirrorMonitor: UniversalNotifyDialog? = null
    var isPending = false
    var installDialogShown = false

    /**
     * Hiding also cancels the spin, so no animation keeps running on a gone view; onResume shows
     * it only for OPENING or CONNECTING.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.mirrorLoading.visibility = View.VISIBLE
            binding.mirrorLoadingImg.spin(700)
        } else {
            binding.mirrorLoading.visibility = View.GONE
            binding.mirrorLoadingImg.cancelAnimation()
        }
    }

    /**
     * Bolds the chosen tab, fades its content in over 300 and hides the other at once. The smart
     * TV content's visibility is what later start and checkAppStatus calls read as the direct
     * flag, so this method decides which mode a start uses. Each call logs
     * screen_mirror_page_display with status smarttv or direct to both analytics sinks.
     */
    private fun selectMirrorMode(isSmartTv: Boolean) {
        if (isSmartTv) {
            binding.mirrorSmartTv.typeface = Typeface.DEFAULT_BOLD
            binding.mirrorDirect.typeface = Typeface.DEFAULT
            binding.mirrorSmartContent.animateVisibility(true, 300, null)
            binding.mirrorDirectContent.visibility = View.GONE
            val bundle = Bundle().apply { putString("status", "smarttv") }
            AnalyticsManager.logEvent("screen_mirror_page_display", bundle)
            EventLogger.logEvent(bundle, "screen_mirror_page_display")
        } else {
            binding.mirrorSmartTv.typeface = Typeface.DEFAULT
            binding.mirrorDirect.typeface = Typeface.DEFAULT_BOLD
            binding.mirrorDirectContent.animateVisibility(true, 300, null)
            binding.mirrorSmartContent.visibility = View.GONE
            val bundle = Bundle().apply { putString("status", "direct") }
            AnalyticsManager.logEvent("screen_mirror_page_display", bundle)
            EventLogger.logEvent(bundle, "screen_mirror_page_display")
        }
    }

    /**
     * DISCONNECTED re-enables every control and shows the start label. Any other state shows the
     * stop label, selects the button background and locks the audio switch. Tabs and the title
     * back icon stay usable only while MIRRORING, so during OPENING or CONNECTING the mode can't
     * change and the title back can't be tapped.
     */
    fun updateMirrorState(state: MirrorConnectionState) {
        when (state) {
            MirrorConnectionState.DISCONNECTED -> {
                binding.mirrorAudioSwitch.isEnabled = true
                binding.startMirror.text = getString(R.string.mirror_notice_info_3_focus_1)
                binding.startMirrorBg.isSelected = false
                binding.mirrorSmartTv.isEnabled = true
                binding.mirrorDirect.isEnabled = true
                binding.titleView.leftImg.isEnabled = true
            }

            else -> {
                binding.startMirror.text = getString(R.string.string_stop_mirroring)
                binding.startMirrorBg.isSelected = true
                binding.mirrorAudioSwitch.isEnabled = false
                when (state) {
                    MirrorConnectionState.MIRRORING -> {
                        binding.mirrorSmartTv.isEnabled = true
                        binding.mirrorDirect.isEnabled = true
                        binding.titleView.leftImg.isEnabled = true
                    }

                    else -> {
                        binding.mirrorSmartTv.isEnabled = false
                        binding.mirrorDirect.isEnabled = false
                        binding.titleView.leftImg.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Returns without effect for a null target, an unset selectedSwitch, or a target within 5 px
     * of the mover's current x, i.e. the tab already selected. Example: start tab smart TV at x=0,
     * direct at x=300; tapping direct animates translationX to 300, and tapping smart TV then
     * animates to 0 - 0 = 0, back onto its layout spot. The mode switches before the 300 animation
     * begins.
     */
    private fun moveSwitcherTo(target: View?) {
        if (target == null || selectedSwitch == null ||
            abs(binding.mirrorSwitcherMover.x - target.x) < 5
        ) return
        this.selectMirrorMode(target == binding.mirrorSmartTv)
        val anim = ObjectAnimator.ofFloat(
            binding.mirrorSwitcherMover,
            "translationX", target.x - (selectedSwitch?.x ?: 0f)
        )
        anim.duration = 300
        anim.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter_right, R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right, R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)
        // True only when the intent carries a non-empty extra under this key; orEmpty turns a
        // missing extra into "", so false. It preselects the direct tab and makes the title back
        // return RESULT_OK with the same key.
        val notificationBack = intent.getStringExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY").orEmpty().isNotEmpty()
        // With decor fitting off, content draws under the status and navigation bars, which is why
        // the margins below add SystemBars heights.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)

        binding.titleView.layoutParams = (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = SystemBars.statusBarHeight
        }

        // The ad sits dp_20 above the navigation bar height.
        binding.nativeAdView.layoutParams = (binding.nativeAdView.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = SystemBars.navigationBarHeight + resources.getDimension(R.dimen.dp_20).toInt()
        }

        binding.nativeAction.isEnabled = false
        binding.nativeActionBg.isEnabled = false
        binding.nativeActionLandscape.isEnabled = false
        binding.nativeActionLandscapeBg.isEnabled = false

        // Same condition that updateRightIcon uses to show the billing icon, so the pulse only
        // runs on an icon that is visible.
        if (!SubscriptionManager.hasAnyPurchase() && SubscriptionManager.shouldHideAds()) {
            UiUtils.pulseView(binding.titleView.rightImg, false)
        }
        binding.titleView.rightImg.setOnClickListener {
            OpenBillingAction(this@MirrorActivity, "mirroring").invoke()
        }
        // Returns a result only in the notification case; otherwise the caller gets the default
        // result when the screen finishes.
        binding.titleView.leftImg.setOnClickListener {
            if (notificationBack) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY", "back")
                })
            }
            finish()
        }

        binding.mirrorSmartTv.setOnClickListener {
            moveSwitcherTo(binding.mirrorSmartTv)
        }
        binding.mirrorDirect.setOnClickListener {
            moveSwitcherTo(binding.mirrorDirect)
        }

        var startMirrorSelectedView : TextView? = null
        if (notificationBack) {
            // The direct content is shown and the mover re-anchored to the direct tab, so later
            // moves are measured from there.
            selectMirrorMode(false)

            // Constrain the switcher mover to the direct tab
            val moverParams = binding.mirrorSwitcherMover.layoutParams as ConstraintLayout.LayoutParams?
            moverParams?.startToStart = binding.mirrorDirect.id
            moverParams?.endToEnd = binding.mirrorDirect.id
            startMirrorSelectedView = binding.mirrorDirect
        }

        // Defaults to the smart TV tab when the screen was not opened from the notification.
        selectedSwitch = startMirrorSelectedView ?: binding.mirrorSmartTv
        binding.startMirror.setOnSafeClickListener {
            // Until MirrorManager's bootstrap is ready, a tap only registers a listener with this
            // activity and the current tab and changes no state.
            if (MirrorManager.bootstrap().get() == null) {
                MirrorManager.registerBootstrapListener(this, selectedSwitch!!)
                return@setOnSafeClickListener
            }

            // Any live state (opening, connecting or mirroring) makes the tap a stop; DISCONNECTED
            // makes it a request to check the remote and begin.
            when (MirrorManager.getConnectionState()) {
                MirrorConnectionState.OPENING, MirrorConnectionState.CONNECTING, MirrorConnectionState.MIRRORING -> {
                    viewModel.stop {}
                }
                MirrorConnectionState.DISCONNECTED -> {
                    viewModel.checkRemoteStatus(this) {}
                }
            }
        }
        // Each notice colours and bolds the first occurrence of its focus string. The focus string
        // must occur in the source, since indexOf gives -1 otherwise and setSpan rejects a
        // negative start. Example: source "Tap Start now" with tag "Start" spans 4 to 9;
        // INCLUSIVE_EXCLUSIVE styles text later inserted at 4 but not at 9.
        binding.noticeInfo1.text = SpannableStringBuilder().apply {
            getString(R.string.mirror_notice_info_1).let { source ->
                val tag = getString(R.string.mirror_notice_info_1_focus_1)
                append(source)
                setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff_0a84ff, null)), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.noticeInfo2.text = SpannableStringBuilder().apply {
            getString(R.string.string_enable_the_miracast_display_function_on_your_tv).let { source ->
                val tag = getString(R.string.string_enable_the_miracast_display_function_on_your_tv_focus)
                append(source)
                setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff_0a84ff, null)), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.noticeInfo3.text = SpannableStringBuilder().apply {
            getString(R.string.string_click_the_start_mirroring_button).let { source ->
                val tag = getString(R.string.string_click_the_start_mirroring_button_focus)
                append(source)
                setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff_0a84ff, null)), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Same strings and styling as noticeInfo1, for the direct tab's copy.
        binding.directNoticeInfo1.text = SpannableStringBuilder().apply {
            getString(R.string.mirror_notice_info_1).let { source ->
                val tag = getString(R.string.mirror_notice_info_1_focus_1)
                append(source)
                setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff_0a84ff, null)), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.directNoticeInfo3.text = SpannableStringBuilder().apply {
            getString(R.string.string_click_the_start_mirror_button_to_begin_screen_mirroring).let { source ->
                val tag = getString(R.string.string_click_the_start_mirror_button_to_begin_screen_mirroring_focus_1)
                append(source)
                setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff_0a84ff, null)), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), source.indexOf(tag), source.indexOf(tag) + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Audio defaults to on when the key has never been stored.
        binding.mirrorAudioSwitch.isChecked = MirrorSupport.spUtils.prefs.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true)
        // isPressed filters out changes made in code, so only a user's own toggle reaches
        // updateMirrorAudioEnable.
        binding.mirrorAudioSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.updateMirrorAudioEnable(isChecked)
            }
        }

        // Both time streams are only logged.
        viewModel.networkTimeLiveData.observe(this) {
            Log.e("MirrorActivity", "networkTime: $it")
        }

        // A null emission leaves the action backgrounds as they were.
        viewModel.nativeAdLiveData.observe(this) {
            if (it == null) return@observe
            // The native action backgrounds are hidden while the ad has no call to action.
            when (it.callToAction == null) {
                true -> {
                    binding.nativeActionBg.visibility = View.GONE
                    binding.nativeActionLandscapeBg.visibility = View.GONE
                }
                else -> {
                    binding.nativeActionBg.visibility = View.VISIBLE
                    binding.nativeActionLandscapeBg.visibility = View.VISIBLE
                }
            }
        }

        viewModel.refreshTimeLiveData.observe(this) {
            Log.e("MirrorActivity", "refreshTime: $it")
        }

        viewModel.fourthStateLiveData.observe(this) {
            if (it == null) return@observe
            // Only a TV ready to mirror goes on; one that needs the receiver app installed stops here.
            if (it.subType != MirrorPrepareState.SUCCESS) return@observe
            // castDevice is the device read in the last onResume. The direct flag comes from which
            // tab's content is shown: direct whenever the smart TV content is not.
            viewModel.checkAppStatus(
                this@MirrorActivity,
                castDevice!!,
                mirrorMonitor?.dialogType,
                binding.mirrorSmartContent.visibility != View.VISIBLE
            ) {}
        }

        viewModel.thirdStateLiveData.observe(this) {
            if (it == null) return@observe
            // A successful pairing goes to checkRemotePersist. false starts mirroring, and under the old
            // architecture it is gated by smartLog with interstitial or rewarded readiness.
            if (it.param == true) {
                checkRemotePersist(REMOTE_MIRROR, AD_MIRROR, AE_MIRROR) {}
                return@observe
            }
            when {
                // Under the new architecture mirroring starts at once; the direct flag is true
                // whenever the smart TV content is not visible.
                AppSettings.newArchitecture -> {
                    viewModel.start(binding.mirrorSmartContent.visibility != View.VISIBLE) {}
                }
                else -> smartLog({ AdTracker.isInterstitialReady() || AdTracker.isRewardedReady() }) {
                    viewModel.start(binding.mirrorSmartContent.visibility != View.VISIBLE) {}
                }
            }
        }

        // Only the old architecture reacts here, recording the flags; under the new one the screen
        // update observer below is the only effect.
        viewModel.firstStateLiveData.observe(this) {
            if (it == null) return@observe
            if (AppSettings.newArchitecture) return@observe
            // smartLog runs the step whatever the readiness result; the lambda only feeds its log
            // line.
            smartLog({ AdTracker.isInterstitialReady() || AdTracker.isRewardedReady() }) {
                checkRemotePersist(REMOTE_MIRROR, AD_MIRROR, AE_MIRROR) {}
            }
        }

        // Each mirror status refreshes the start button's label and the loading view.
        viewModel.firstStateLiveData.observe(this, ScreenUpdateObserver(this, 5))

        // Only ERROR events surface, as a throttled toast carrying the event's string form; others
        // are dropped.
        viewModel.secondStateLiveData.observe(this) {
            if (it == null) return@observe
            when (it.eventType) {
                MirrorEventType.ERROR -> showToast(
                    "SecondState: $it", ToastType.FAIL
                )
                else -> return@observe
            }
        }

        viewModel.statusLiveData.observe(this) {
            if (it == null) return@observe
            when (it.value) {
                // The connected TV dropping off stops mirroring; other states are ignored.
                ConnectionState.DISCONNECTED -> viewModel.stop {}
                else -> return@observe
            }
        }

        viewModel.pairLiveData.observe(this) { pair ->
            if (pair == null) return@observe
            // The pairing result is ignored unless it carries its outcome and a TV is connected.
            val boolean = pair.param as? Boolean ?: return@observe
            val device  = castDevice ?: return@observe
            viewModel.checkAppStatus(
                this@MirrorActivity,
                device,
                mirrorMonitor!!.dialogType,
                boolean
            ) {}
        }
    }

    /**
     * Outside opening and connecting, back goes through ActionTracker with super.onBackPressed as
     * the action handed over, so when it runs is up to ActionTracker. While opening or connecting,
     * back never leaves: it stops the latest session found by id, and with no session it does
     * nothing.
     */
    override fun onBackPressed() {
        if (MirrorConnectionState.OPENING != MirrorManager.getConnectionState()
            && MirrorConnectionState.CONNECTING != MirrorManager.getConnectionState()) {
            ActionTracker.track(ActionTracker.ActionType.MIRRORING_BACK, {
                super.onBackPressed()
            })
            return
        }

        // While the mirror is still opening or connecting, cancel the current session instead of leaving
        val session = MirrorManager.getLatestSession()
        if (session != null) {
            MirrorManager.sessionsById[session.id]?.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad adapter is released after the activity's own teardown.
        SMAAdMobAdapter.onDestroy()
    }

    /**
     * Connection state can change while the screen is paused, so each resume reloads the device
     * and resyncs the button and loading view with MirrorManager, then logs the page view again
     * with the tab whose content is visible.
     */
    override fun onResume() {
        super.onResume()
        castDevice = UniversalDeviceControl.getConnectedDevice()
        val status = MirrorManager.getConnectionState()
        updateMirrorState(status)
        setLoadingVisible(
            status == MirrorConnectionState.OPENING
                    || status == MirrorConnectionState.CONNECTING
        )

        val bundle = Bundle().apply {
            putString("status", if (binding.mirrorDirectContent.visibility == View.VISIBLE) "direct" else "smarttv")
        }
        AnalyticsManager.logEvent("screen_mirror_page_display", bundle)
        EventLogger.logEvent(bundle, "screen_mirror_page_display")
    }

    /**
     * Re-evaluated in each onStart. With a native ad allowed, the ad is shown and the button sits
     * dp_15 above it; otherwise the ad is gone and the button clears the navigation bar by dp_30,
     * needed because content draws edge to edge.
     */
    fun updateStartMirrorLayout() {
        binding.startMirror.layoutParams = (binding.startMirror.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            bottomMargin = when (NativeAdTracker.canShow(NativeAdTracker.AdPlacement.MIRRORING, "MIRRORING-view")) {
                true -> {
                    binding.nativeAdView.visibility = View.VISIBLE
                    resources.getDimension(R.dimen.dp_15).toInt()
                }
                else -> {
                    binding.nativeAdView.visibility = View.GONE
                    SystemBars.navigationBarHeight + resources.getDimension(R.dimen.dp_30).toInt()
                }
            }
        }
    }

    /**
     * Shown only with no purchase and shouldHideAds true, and then drawn as the no-ad icon when
     * shouldRemoveAds is true, else the pro icon.
     */
    fun updateRightIcon() {
        binding.titleView.rightImg.visibility =
            if (!SubscriptionManager.hasAnyPurchase() && SubscriptionManager.shouldHideAds()) View.VISIBLE else View.GONE

        if (binding.titleView.rightImg.visibility == View.VISIBLE) {
            SubscriptionManager.shouldRemoveAds().let {
                binding.titleView.rightImg.setImageResource(
                    when (it) { true -> R.drawable.icon_billing_no_ad
                    else -> R.drawable.icon_billing_pro}
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeListener in onStop, which removes by placement, so the view model's
        // listener is only attached while the screen is started.
        NativeAdTracker.addListener(NativeAdTracker.AdPlacement.MIRRORING, viewModel.nativeAdListener)
        updateStartMirrorLayout()
        updateRightIcon()
    }

    override fun onStop() {
        super.onStop()
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.MIRRORING)
    }

    /**
     * Explicit accessor for callers that expect a method; the property's own getter is renamed to
     * avoid a clash.
     */
    fun getViewModel(): ConnectionViewModel = viewModel

    /**
     * The type only reaches the log line; both kinds show the same toast.
     */
    enum class ToastType { SUCCESS, FAIL }

    /** Shows a short toast, at most one every two seconds across the app. */
    fun showToast(text: String, type: ToastType) {
        // The timestamp is shared app-wide and updated only when a toast shows. Example: last
        // toast at 10 000 ms, a call at 11 500 gives 1500 < 2000 and is dropped, while a call at
        // 12 000 shows.
        if (System.currentTimeMillis() - AppContextHolder.lastToastTime < 2000L) return
        AppContextHolder.lastToastTime = System.currentTimeMillis()
        Log.d("MirrorActivity", "toast $type: $text")
        Toast.makeText(AppContextHolder.appContext, text, Toast.LENGTH_SHORT).show()
    }

    /** Logs whether a full-screen ad is ready for the step, then runs it. */
    fun smartLog(adReady: () -> Boolean, step: () -> Unit) {
        // adReady is evaluated once, only for the log, and step always runs afterwards.
        Log.d("MirrorActivity", "ad ready: ${adReady()}")
        step()
    }

    /**
     * Records the mirror flags the first time they are reached (each persisted once), then runs
     * onDone.
     */
    fun checkRemotePersist(vararg keys: String, onDone: () -> Unit) {
        // Each key that is missing or false is set to true; keys already true are left untouched,
        // so repeated or duplicate keys cause no extra writes.
        val prefs = MirrorSupport.spUtils
        for (key in keys) {
            if (!prefs.prefs.getBoolean(key, false)) prefs.putBoolean(key, true)
        }
        onDone()
    }

    /** Readiness of the full-screen ads that may run before mirroring starts. */
    object AdTracker {
        /**
         * Ready means the interstitial unit currently holds a loaded ad object.
         */
        fun isInterstitialReady(): Boolean = AdManager.interstitialAdUnit.interstitialAd != null

        /** The app loads no rewarded ad unit. */
        fun isRewardedReady(): Boolean = false
    }

    /** The same update, for callers that name it after the connection state they pass. */
    fun updateConnectionState(state: MirrorConnectionState) = updateMirrorState(state)

    companion object {
        /** Read by callbacks only so that this class is loaded before they run. */
        @JvmField
        var defaultMode = 0

        // The three flag keys written by checkRemotePersist from the third- and first-state
        // observers.
        const val REMOTE_MIRROR = "REMOTE_MIRROR"
        const val AD_MIRROR = "AD_MIRROR"
        const val AE_MIRROR = "AE_MIRROR"

        /** The back action that the home-or-remote-centre step hands back: leave the screen. */
        @JvmStatic
        fun getOnBackPressedCallback(activity: MirrorActivity) {
            // Finishes straight away, bypassing onBackPressed's session stop and ActionTracker
            // step.
            activity.finish()
        }
    }
}

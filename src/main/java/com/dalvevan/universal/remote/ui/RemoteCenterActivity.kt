/*
 * Hosts the remote centre screen, where a bottom tab strip switches between three pages (remote,
 * mirroring and settings) held in a ViewPager2 that ignores swipes. In portrait, onCreate builds
 * or restores the page list, the tabs and the pager, and onSaveInstanceState writes the same
 * fragment keys and tab index back out for the next restore. Back presses run a small state
 * machine over currentTab, the exit native-ad panel and lastBackPressTime, which decides whether
 * to switch tabs, show the ad panel or log an exit and disconnect. A broadcast receiver turns four
 * in-app actions into ActionTracker events.
 */
package com.dalvevan.universal.remote.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.infrared.load.DeviceManager
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.applovin.impl.o00000_2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityRemoteCenterBinding
import app.util6.animateVisibility
import app.util6.MainThreadRunner
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.BackgroundTask
import app.ui.callbacks.NavigationBarColorListener
import app.ui.callbacks.RemoteCenterPageChangeListener
import app.ui.callbacks.RemoteCenterTabListener
import app.ui.callbacks.SecureGlideSetupRunnable
import app.ui.callbacks.SsdpSearchStarter
import app.ui.callbacks.SwitchEventListener
import app.startup.StartupHandler
import app.eventlog.EventLogger
import app.ads3.ActionTracker
import app.ads3.NativeAdTracker
import app.settings.bootstrap.AppSettings
import app.device.task.UniversalDeviceControl
import app.zalvatec.ZalvaTecManager
import app.binding.FragmentListAdapter
import app.binding.TrackedFragment
import remote.viewmodel.NativeAdViewModel
import device.ConnectionState
import remote.model.TabItem
import ui.shadow.AppContextHolder
import app.consent.TroasCache as AppGlobals
import remote.market.analytics.AnalyticsManager

class RemoteCenterActivity : BindingAdActivity<ActivityRemoteCenterBinding>() {

    companion object {
        /**
         * Set true in onCreate and false in onDestroy, so other code can see whether an instance
         * of this screen currently exists.
         */
        @JvmField
        var isRunning: Boolean = false
    }

    /**
     * Index into fragments and tab positions, 0 to 2; back presses return it to 0, and it is saved
     * and restored across recreation.
     */
    var currentTab = 0
    /**
     * Becomes true after the first portrait onCreate, so the delayed startup posts run only for a
     * fresh launch and not after a restore.
     */
    private var hasInitJumped = false
    private val tag = "RemoteCenterActivity"

    val viewModel: NativeAdViewModel by lazy {
        NativeAdViewModel()
    }

    /**
     * Time of the last back press that only showed the "tap again" hint; it is compared against
     * the 3000 ms exit window.
     */
    private var lastBackPressTime: Long = 0
    val fragments = ArrayList<TrackedFragment<*>>()
    private val tabItems = ArrayList<TabItem>()
    var pendingTab = 0

    @JvmField
    var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Registered in onCreate and not exported, so only broadcasts sent from inside this app reach
     * it.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Events are dropped while MainActivity reports itself resumed, so only this screen
            // records them.
            if (MainActivity.resumed) return
            when (intent?.action) {
                "ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE", "ACTION_CONNECT_CLOSE_UNIVERSAL_REMOTE" ->
                    ActionTracker.track(
                        ActionTracker.ActionType.WIFI_ONLY_CONNECT.takeIf {
                            // When no IR emitter is present, a connect event is tracked as
                            // WIFI_ONLY_CONNECT; otherwise takeIf yields null and the elvis
                            // operator falls back to IR_ONLY_CONNECT.
                            ZalvaTecManager.hasIrEmitter().not()
                        } ?: ActionTracker.ActionType.IR_ONLY_CONNECT
                    )

                "ACTION_PRO_CLOSE_UNIVERSAL_REMOTE" ->
                    ActionTracker.track(ActionTracker.ActionType.PRO)

                "ACTION_REMOVE_AD_CLOSE_UNIVERSAL_REMOTE" ->
                    ActionTracker.track(ActionTracker.ActionType.REMOVE_ADS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRunning = true

        // The launcher is registered during onCreate, as the Activity Result API requires. It is
        // released in onDestroy.
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            @Suppress("UNCHECKED_CAST") (StartupHandler() as ActivityResultCallback<ActivityResult>)
        )

        ContextCompat.registerReceiver(
            this,
            actionReceiver,
            IntentFilter().apply {
                addAction("ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE")
                addAction("ACTION_CONNECT_CLOSE_UNIVERSAL_REMOTE")
                addAction("ACTION_PRO_CLOSE_UNIVERSAL_REMOTE")
                addAction("ACTION_REMOVE_AD_CLOSE_UNIVERSAL_REMOTE")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // All tab, pager and window setup happens only in portrait; any other orientation just
        // marks onboarding as shown.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActionTracker.initialize()
            // Lets content draw behind the system bars. The window-insets listener and
            // applyBottomMargins then keep the bottom controls clear of the navigation bar.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = resources.getColor(R.color.transparent, null)
            window.navigationBarColor = resources.getColor(R.color.color_ff_1c1e26, null)

            ViewCompat.setOnApplyWindowInsetsListener(
                binding.tabBottom,
                com.vungle.ads.internal.platform.OooO0O0_2(this)
            )
            applyBottomMargins()

            // Cleared first so the three pages are never appended twice to the list that the
            // adapter reads.
            fragments.clear()
            if (savedInstanceState != null) {
                val fragmentManager = supportFragmentManager
                // The fragment manager re-creates fragments itself after recreation, so the
                // existing instances are fetched by the keys that onSaveInstanceState wrote. A new
                // instance is made only when a key is missing or holds the wrong type.
                val myRemote = fragmentManager.getFragment(
                    savedInstanceState,
                    "FragmentMyRemote"
                ) as TrackedFragment<*>?
                fragments.add(if (myRemote !is FragmentMyRemote) FragmentMyRemote() else myRemote)
                var mirror = fragmentManager.getFragment(
                    savedInstanceState,
                    "FragmentMirror"
                ) as TrackedFragment<*>?
                if (mirror !is MirrorFragment) {
                    mirror = MirrorFragment()
                }
                // The flag is set on both restored and new mirror pages, because a restored
                // instance may not carry it.
                mirror.isFromRemoteCenter = true
                fragments.add(mirror)
                fragments.add(
                    fragmentManager.getFragment(
                        savedInstanceState,
                        "FragmentSetting"
                    ) as TrackedFragment<*>? ?: FragmentSetting()
                )
                // Uses the same key that onSaveInstanceState writes, and defaults to the remote
                // tab (0) when it is absent.
                currentTab = savedInstanceState.getInt(
                    "###___...___BOOST_UNIVERSAL_PREFIX___CURRENT_TAB_STORE_KEY_MY_REMOTE",
                    0
                )
            } else {
                fragments.add(FragmentMyRemote())
                fragments.add(MirrorFragment().apply { isFromRemoteCenter = true })
                fragments.add(FragmentSetting())
            }

            tabItems.clear()
            tabItems.add(
                TabItem(
                    R.drawable.selector_view_remote,
                    getString(R.string.string_remote)
                )
            )
            tabItems.add(
                TabItem(
                    R.drawable.selector_view_mirror,
                    getString(R.string.string_mirroring)
                )
            )
            tabItems.add(
                TabItem(
                    R.drawable.selector_view_setting,
                    getString(R.string.string_settings)
                )
            )

            // Each TabItem is inflated into its own tab view in list order, so tab positions line
            // up with the fragments indexes 0 to 2.
            tabItems.forEach(fun(item: TabItem) {
                val inflate = layoutInflater.inflate(R.layout.layout_main_tab_item, null)
                inflate.findViewById<TextView>(R.id.tv_text).text = item.name
                inflate.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
                binding.tabBottom.addTab(inflate)
            })
            // The restored index is selected before the select handler is attached.
            binding.tabBottom.selectTab(currentTab)
            binding.tabBottom.selectHandler = RemoteCenterTabListener(this)

            binding.vpFragments.adapter = FragmentListAdapter(fragments, this)
            // With three pages this is 2, which keeps every page alive when it is off screen
            // instead of destroying it on a tab switch.
            binding.vpFragments.offscreenPageLimit = fragments.size - 1
            binding.vpFragments.setCurrentItem(currentTab, false)
            // Page changes come only from the tab strip and code, never from swiping.
            binding.vpFragments.isUserInputEnabled = false
            binding.vpFragments.registerOnPageChangeCallback(RemoteCenterPageChangeListener(this))

            val nativeAdViewModel = viewModel
            nativeAdViewModel.nativeAdLiveData.observe(this, SwitchEventListener(this, 2))

            // A null bundle means a fresh launch, so the flag is false and the delayed startup
            // posts below are scheduled.
            hasInitJumped = savedInstanceState?.getBoolean(
                "###___...___BOOST_UNIVERSAL_PREFIX___HAS_INIT_JUMP_STORE_KEY",
                false
            ) ?: false

            if (!hasInitJumped) {
                val mainHandler = MainThreadRunner.mainHandler
                // Two runnables are posted on the main handler, at 500 ms and at 1000 ms after
                // creation.
                mainHandler.postDelayed(com.vungle.ads.internal.executor.OooO0o0_2(this, 2), 500)
                val searchStarter = SsdpSearchStarter()
                mainHandler.postDelayed(searchStarter, 1000)
            } else {
                AppGlobals.spUtils.putBoolean("ONBOARDING_SHOWED", true)
            }
            // Set unconditionally so that the next onSaveInstanceState stores true and a restore
            // skips the startup posts.
            hasInitJumped = true

            Thread(SecureGlideSetupRunnable(this, 0)).start()

        } else {
            AppGlobals.spUtils.putBoolean("ONBOARDING_SHOWED", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        intentSenderLauncher?.unregister()
        intentSenderLauncher = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // From any tab other than the first, back only jumps to the remote tab without animation.
        if (currentTab != 0) {
            currentTab = 0
            binding.vpFragments.setCurrentItem(0, false)
        } else {
            val exitAdPlacement = NativeAdTracker.AdPlacement.EXIT
            // On the first tab, when an exit ad may be shown, the first press opens the ad panel
            // and a press while the panel is visible exits.
            if (NativeAdTracker.canShow(exitAdPlacement, "exit-view")) {
                if (isNativeAdVisible().not()) {
                    NativeAdTracker.addListener(exitAdPlacement, viewModel.nativeAdListener)
                    // The remote page leaves its ad mode while the exit panel fades in over 300
                    // ms.
                    notifyMyRemoteVisibility(false)
                    binding.mainNativeAdView.animateVisibility(true, 300L, NavigationBarColorListener(this))
                    // Click listeners are attached only once, on the first time the panel is
                    // shown.
                    if (!binding.mainNativeAdView.hasOnClickListeners()) {
                        binding.mainNativeAdView.setOnClickListener(
                            com.smaato.sdk.nativead.view.OooO00o_2(this, 6)
                        )
                    }
                    if (!binding.tvAdExit.hasOnClickListeners()) {
                        binding.tvAdExit.setOnClickListener(
                            o00000_2(
                                this,
                                5
                            )
                        )
                    }
                } else {
                    val bundleOf1 =
                        bundleOf(
                            "exit_button" to "back"
                        )
                    AnalyticsManager.logEvent("exit_app", bundleOf1)
                    EventLogger.logEvent(bundleOf1, "exit_app")
                    // The exit path logs the same "exit_app" event to both loggers and then
                    // disconnects the device.
                    disconnectConnectedDevice()
                }
            } else {
                // A second back press within 3 seconds exits
                if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                    val bundleOf2 =
                        bundleOf(
                            "exit_button" to "back"
                        )
                    AnalyticsManager.logEvent("exit_app", bundleOf2)
                    EventLogger.logEvent(bundleOf2, "exit_app")
                    disconnectConnectedDevice()
                } else {
                    val message = getString(
                        R.string.string_tap_again_to_exit
                    )
                    // The hint toast is throttled through a shared timestamp, so it appears at
                    // most once every 2000 ms. lastBackPressTime is still updated on each press.
                    if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000) {
                        AppContextHolder.lastToastTime = System.currentTimeMillis()
                        Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_LONG).show()
                    }
                    lastBackPressTime = System.currentTimeMillis()
                }
            }
        }
    }

    public override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putInt(
            "###___...___BOOST_UNIVERSAL_PREFIX___CURRENT_TAB_STORE_KEY_MY_REMOTE",
            currentTab
        )
        bundle.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___HAS_INIT_JUMP_STORE_KEY", hasInitJumped)
        if (fragments.isNotEmpty()) {
            for (next in fragments) {
                // Only fragments attached to the manager can be stored with putFragment; pages not
                // yet added are left out and are re-created on restore.
                if (next.isAdded) {
                    val key = when (next) {
                        is FragmentMyRemote -> "FragmentMyRemote"
                        is MirrorFragment -> "FragmentMirror"
                        is FragmentSetting -> "FragmentSetting"
                        else -> ""
                    }
                    // Any fragment type without a known key is skipped.
                    if (key.isNotEmpty()) {
                        supportFragmentManager.putFragment(bundle, key, next)
                    }
                }
            }
        }
    }

    fun isNativeAdVisible(): Boolean {
        // Zero is View.VISIBLE, so this is true only while the exit ad panel is fully shown, not
        // while it is invisible or gone.
        return binding.mainNativeAdView.visibility == 0
    }

    /**
     * Disconnects the first device that UniversalDeviceControl reports as connected, if there is
     * one, then posts a background task with a 300 ms delay. The task is posted even when no
     * device is connected.
     */
    fun disconnectConnectedDevice() {
        val connectedDevices =
            UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
        val connectedDev = if (connectedDevices.isEmpty()) null else connectedDevices[0]
        if (connectedDev != null) {
            DeviceManager.disconnectDevice(connectedDev)
        }
        val backgroundTask = BackgroundTask(0)
        MainThreadRunner.mainHandler.postDelayed(backgroundTask, 300)
    }

    /**
     * Acts on the first FragmentMyRemote in the list and then returns. True calls enterAdMode and
     * false calls exitAdMode.
     */
    fun notifyMyRemoteVisibility(visible: Boolean) {
        for (next in fragments) {
            if (next is FragmentMyRemote) {
                if (visible) {
                    next.enterAdMode()
                    return
                }
                next.exitAdMode()
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The exit-ad listener is attached only while the panel is visible. It is detached in
        // onPause, so it is bound only while this screen is in the foreground.
        if (isNativeAdVisible()) {
            NativeAdTracker.addListener(NativeAdTracker.AdPlacement.EXIT, viewModel.nativeAdListener)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isNativeAdVisible()) {
            NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.EXIT)
        }
    }

    /**
     * The margins are changed only when a positive navigation bar height is known. Layouts that
     * are not ConstraintLayout params are skipped by the safe cast.
     */
    fun applyBottomMargins() {
        val bottomMargin = AppSettings.navigationBarHeight
        if (bottomMargin > 0) {
            (binding.tabBottom.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                bottomMargin
            (binding.mainNativeCard.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                bottomMargin
        }
    }
}

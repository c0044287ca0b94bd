/*
 * Hosts the four-tab main screen: a ViewPager2 of remote, channel, mirror and settings fragments
 * driven by a bottom tab bar, plus an exit flow that either shows a native ad overlay or asks for
 * a second back press before ending the process. A non-exported broadcast receiver tracks connect
 * and paywall-close actions and jumps back to the remote tab after a successful connect. Fragment
 * instances and the selected tab survive recreation through keys written in onSaveInstanceState
 * and read in onCreate, so those keys and the list order must stay in step. The static resumed
 * flag is kept by the lifecycle methods.
 */
package com.dalvevan.universal.remote.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ads3.ActionTracker
import app.ads3.NativeAdTracker
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import ui.shadow.AppContextHolder
import device.ConnectionState
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import app.binding.FragmentListAdapter
import app.binding.TrackedFragment
import remote.market.analytics.AnalyticsManager
import app.ui.callbacks.ActivityEventHandler
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.MainPageChangeListener
import app.ui.callbacks.MainTabSelectListener
import app.ui.callbacks.NavBarTransparentAnimListener
import app.settings.bootstrap.AppSettings
import remote.model.TabItem
import app.consent.AppUpdateManager
import app.util6.MainThreadRunner
import app.util6.animateVisibility
import com.applovin.impl.mediation.ads.OooO0o0_2
import remote.viewmodel.NativeAdViewModel

class MainActivity : BindingAdActivity<ActivityMainBinding>() {
    val viewModel: NativeAdViewModel by lazy {
        ViewModelProvider(this)[NativeAdViewModel::class.java]
    }

    var exitLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * The list index is the tab index (0 remote, 1 channel, 2 mirror, 3 settings); it is filled
     * only when onCreate runs in portrait and stays empty otherwise.
     */
    val fragments = ArrayList<TrackedFragment<*>>()

    /**
     * Tab 0 is the remote tab, which both a back press and a successful connect return to.
     */
    var currentTab = 0

    /**
     * Only onRemoteDeviceConnected updates this; onBackPressed resets currentTab to 0 without
     * touching it.
     */
    var pendingTab = 0
    /**
     * Updated only when a press shows the tap-again hint, so the exit window is measured from the
     * previous unconfirmed press.
     */
    var lastBackPressTime: Long = 0L

    /**
     * Takes the first device in the CONNECTED state, if there is one, and hands it to
     * UniversalDeviceControl.connectDevice. It then posts System.exit(0) 300 ms later, which ends
     * the whole process rather than just finishing this activity.
     */
    fun disconnectDevices() {
        val devices =
            UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
        val device = if (devices.isNotEmpty()) devices[0] else null
        device?.let {
            UniversalDeviceControl.connectDevice(it)
        }
        MainThreadRunner.mainHandler.postDelayed({
            System.exit(0)
        }, 300L)
    }

    /**
     * Each action matched here must also be added to the IntentFilter in onCreate, or it is never
     * delivered.
     */
    val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE") {
                // The tab switch waits 500 ms, while the OooO0o0_2 runnable below is posted
                // without delay, so it runs first.
                MainThreadRunner.mainHandler.postDelayed({ onRemoteDeviceConnected() }, 500L)
                // The review request, connected paywall and connect tracking of the connect.
                MainThreadRunner.mainHandler.post(OooO0o0_2(10, this@MainActivity, intent))
            } else if (intent?.action == "ACTION_CONNECT_CLOSE_UNIVERSAL_REMOTE") {
                // The connect screen closed without connecting, so the tracked type depends on the
                // device: IR_ONLY_CONNECT when an IR emitter is present, otherwise
                // WIFI_ONLY_CONNECT.
                val type =
                    if (ZalvaTecManager.hasIrEmitter()) ActionTracker.ActionType.IR_ONLY_CONNECT else ActionTracker.ActionType.WIFI_ONLY_CONNECT

                ActionTracker.track(type, null, 6)
            } else if (intent?.action == "ACTION_PRO_CLOSE_UNIVERSAL_REMOTE") {
                ActionTracker.track(ActionTracker.ActionType.PRO, null, 6)
            } else if (intent?.action == "ACTION_REMOVE_AD_CLOSE_UNIVERSAL_REMOTE") {
                ActionTracker.track(ActionTracker.ActionType.REMOVE_ADS, null, 6)
            }
        }
    }

    /**
     * Does nothing if the remote tab is already shown. Otherwise it jumps there without animation
     * and syncs pendingTab.
     */
    private fun onRemoteDeviceConnected() {
        if (currentTab != 0) {
            currentTab = 0
            pendingTab = currentTab
            binding.vpFragments.setCurrentItem(currentTab, false)
        }
    }

    val isNativeAdVisible: Boolean
        get() = binding.mainNativeAdView.isVisible

    /**
     * Stops at the first RemoteFragment found, so at most one fragment is notified and the other
     * tabs are never touched.
     */
    fun setFragmentsAdVisible(visible: Boolean) {
        fragments.forEach {
            if (it is RemoteFragment) {
                if (visible) {
                    it.onEnter()
                } else {
                    it.onExit()
                }
                return
            }
        }
    }

    /**
     * Back works in stages. First it returns from any other tab to tab 0. On devices with an IR
     * emitter it then falls through to the default back handling. Next it tries the exit native
     * ad. Failing that, it asks for a double press within three seconds.
     */
    override fun onBackPressed() {
        if (currentTab != 0) {
            currentTab = 0
            binding.vpFragments.setCurrentItem(currentTab, false)
        } else {
            if (ZalvaTecManager.hasIrEmitter()) {
                super.onBackPressed()
                // The default handling finishes the activity, so the static flag is cleared here
                // as well as in onDestroy.
                resumed = false
                return
            }

            // The first press with an ad available shows the overlay and hides the remote
            // fragment. A later press while the overlay is visible logs the exit and ends the
            // process.
            if (NativeAdTracker.canShow(NativeAdTracker.AdPlacement.EXIT, "exit-view")) {
                if (!isNativeAdVisible) {
                    NativeAdTracker.addListener(
                        NativeAdTracker.AdPlacement.EXIT,
                        viewModel.nativeAdListener
                    )
                    setFragmentsAdVisible(false)
                    binding.mainNativeAdView.animateVisibility(
                        true,
                        300L,
                        NavBarTransparentAnimListener(this)
                    )
                    // The guards stop listeners from being replaced each time the overlay is shown
                    // again. Either view's click ends the process like a confirmed back press.
                    if (!binding.mainNativeAdView.hasOnClickListeners()) {
                        binding.mainNativeAdView.setOnClickListener {
                            disconnectDevices()
                        }
                    }
                    if (!binding.tvAdExit.hasOnClickListeners()) {
                        binding.tvAdExit.setOnClickListener {
                            disconnectDevices()
                        }
                    }
                } else {
                    val eventParams = bundleOf("exit_button" to "back")

                    AnalyticsManager.logEvent("exit_app", eventParams)

                    EventLogger.logEvent(eventParams, "exit_app")

                    disconnectDevices()
                }
                return
            }

            // For example, a press at t=0 shows the hint and records 0. A press at t=2500 exits. A
            // press at t=3500 instead shows the hint again and records 3500.
            if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                // Exit
                val eventParams = bundleOf("exit_button" to "back")

                AnalyticsManager.logEvent("exit_app", eventParams)

                EventLogger.logEvent(eventParams, "exit_app")

                disconnectDevices()
            } else {
                val text = getString(R.string.string_tap_again_to_exit)
                // Show the hint at most once every two seconds
                if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                    AppContextHolder.lastToastTime = System.currentTimeMillis()
                    Toast.makeText(AppContextHolder.appContext, text, Toast.LENGTH_LONG).show()
                }
                lastBackPressTime = System.currentTimeMillis()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The message is stored Base64-encoded and decoded with default flags on each creation.
        val message = String(Base64.decode("ICBhcGtob21lLm5ldCAg", Base64.DEFAULT))
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        // The transition setup runs before super.onCreate, ahead of any layout work.
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )

        super.onCreate(savedInstanceState)
        resumed = true

        // The result callback is empty. Registration happens here because
        // registerForActivityResult must be called before the activity reaches STARTED.
        exitLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE")
        intentFilter.addAction("ACTION_CONNECT_CLOSE_UNIVERSAL_REMOTE")
        intentFilter.addAction("ACTION_PRO_CLOSE_UNIVERSAL_REMOTE")
        intentFilter.addAction("ACTION_REMOVE_AD_CLOSE_UNIVERSAL_REMOTE")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Registration is
        // unconditional, which keeps the unconditional unregister in onDestroy valid.
        ContextCompat.registerReceiver(
            this,
            actionReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val o = resources.configuration.orientation
        // All tab, fragment and window setup runs only in portrait. In landscape the screen gets
        // no pages or tabs.
        if (o == Configuration.ORIENTATION_PORTRAIT) {
            // The broadcast is restricted to this app's package so that only its own receivers
            // finish their activities.
            Intent().also {
                it.setAction("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE")
                it.setPackage("com.dalvevan.universal.remote")
                sendBroadcast(it)
            }

            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.transparent, null)
            window.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.color_ff_1c1e26, null)

            // A positive setting lifts both the tab bar and the native ad card by the same margin.
            // The safe casts skip parents that are not ConstraintLayout.
            if (AppSettings.addBottomMargin > 0) {
                val layoutParams =
                    binding.tabBottom.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.bottomMargin = AppSettings.addBottomMargin

                val layoutParams2 =
                    binding.mainNativeCard.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams2?.bottomMargin = AppSettings.addBottomMargin
            }

            fragments.clear()

            // Reuses fragments the FragmentManager restored under the keys from
            // onSaveInstanceState. A key that is absent or holds the wrong type yields a fresh
            // instance, so the list always has four entries in tab order.
            if (savedInstanceState != null) {
                fragments.add(
                    (supportFragmentManager.getFragment(savedInstanceState, "FragmentRemote") as TrackedFragment<*>?)
                        as? RemoteFragment ?: RemoteFragment()
                )
                fragments.add(
                    (supportFragmentManager.getFragment(savedInstanceState, "FragmentChannel") as TrackedFragment<*>?)
                        as? FragmentChannel ?: FragmentChannel()
                )
                fragments.add(
                    (supportFragmentManager.getFragment(savedInstanceState, "FragmentMirror") as TrackedFragment<*>?)
                        as? MirrorFragment ?: MirrorFragment()
                )
                fragments.add(
                    (supportFragmentManager.getFragment(savedInstanceState, "FragmentSetting") as TrackedFragment<*>?)
                        as? FragmentSetting ?: FragmentSetting()
                )
                // Defaults to tab 0 when the key is missing.
                currentTab = savedInstanceState.getInt("###___...___BOOST_UNIVERSAL_PREFIX___CURRENT_TAB_STORE_KEY", 0)
            } else {
                fragments.add(RemoteFragment())
                fragments.add(FragmentChannel())
                fragments.add(MirrorFragment())
                fragments.add(FragmentSetting())
            }

            val tabItems = arrayOf(
                TabItem(R.drawable.selector_view_remote, getString(R.string.string_remote)),
                TabItem(R.drawable.selector_view_channel, getString(R.string.string_channel)),
                TabItem(R.drawable.selector_view_mirror, getString(R.string.string_mirroring)),
                TabItem(R.drawable.selector_view_setting, getString(R.string.string_settings))
            )

            tabItems.toList().forEach {
                val tabView = layoutInflater.inflate(R.layout.layout_main_tab_item, null)
                tabView.findViewById<TextView>(R.id.tv_text).text = it.name
                tabView.findViewById<ImageView>(R.id.iv_icon).setImageResource(it.iconRes)
                binding.tabBottom.addTab(tabView)
            }
            binding.tabBottom.selectTab(currentTab)
            binding.tabBottom.setOnSelectHandler(MainTabSelectListener(this))

            binding.vpFragments.adapter = FragmentListAdapter(fragments, this)
            // With four fragments the limit is 3, so every page stays created while off screen.
            binding.vpFragments.offscreenPageLimit =
                fragments.size - 1
            binding.vpFragments.setCurrentItem(currentTab, false)
            // Swiping is disabled, so pages change only through the tab bar or setCurrentItem
            // calls.
            binding.vpFragments.isUserInputEnabled = false
            binding.vpFragments.registerOnPageChangeCallback(MainPageChangeListener(this))

            this.viewModel.nativeAdLiveData.observe(this, ActivityEventHandler(this, 5))

            PrivateDeviceSearchManager.startInitPrivateSSDPSearchManager()

            AppUpdateManager.startUpdateCheck(this)
        }
    }

    /**
     * Unregisters the receiver added in onCreate and drops the exit launcher so it cannot be used
     * after destruction.
     */
    override fun onDestroy() {
        resumed = false
        super.onDestroy()
        unregisterReceiver(actionReceiver)
        SMAAdMobAdapter.onDestroy()
        exitLauncher?.unregister()
        exitLauncher = null
    }

    /**
     * Paired with onResume, so the EXIT ad listener is attached only while the overlay is visible
     * and the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (isNativeAdVisible) {
            NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.EXIT)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (isNativeAdVisible) {
            NativeAdTracker.addListener(
                NativeAdTracker.AdPlacement.EXIT, viewModel.nativeAdListener
            )
        }
    }

    /**
     * Only fragments currently added are stored; each key must match the one read in onCreate. An
     * unknown subclass maps to an empty key and is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("###___...___BOOST_UNIVERSAL_PREFIX___CURRENT_TAB_STORE_KEY", currentTab)
        if (fragments.isNotEmpty()) {
            fragments.toList().forEach {
                if (it.isAdded) {
                    val key = when (it) {
                        is RemoteFragment -> "FragmentRemote"
                        is FragmentChannel -> "FragmentChannel"
                        is MirrorFragment -> "FragmentMirror"
                        is FragmentSetting -> "FragmentSetting"
                        else -> ""
                    }
                    if (key.isNotEmpty()) {
                        supportFragmentManager.putFragment(outState, key, it)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var resumed = false

        /**
         * A null context starts nothing.
         */
        fun start(activity: Context?) {
            activity?.let {
                it.startActivity(Intent(it, MainActivity::class.java))
            }
        }
    }
}

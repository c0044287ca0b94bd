package com.dalvevan.universal.remote.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ads3.ActionTracker
import app.ads3.AdManager
import app.ads3.NativeAdTracker
import app.actions.ActionLambda
import app.callbacks.InputSourceLambda
import app.binding.TrackedFragment
import app.device.task.UniversalDeviceControl
import app.firetv2.FireTvDeviceInfo
import app.ui.callbacks.AirMousePadListener
import app.ui.callbacks.BackspaceKeyListener
import app.ui.callbacks.ConnectStateObserver
import app.ui.callbacks.DeviceResponseHandler
import app.ui.callbacks.NativeEventObserver
import app.ui.callbacks.OnboardingObserver
import app.ui.callbacks.RemoteKeyEventHandler
import app.ui.callbacks.RemoteFragmentClickListener
import app.ui.callbacks.RemoteUiCallback
import app.ui.callbacks.SendCharTextWatcher
import app.ui2.UniversalNotifyDialog
import brand.DeviceBrand
import com.connectsdk.core.ExternalInputInfo
import com.dalvevan.universal.remote.customView.InputSelectDialog
import com.dalvevan.universal.remote.databinding.FragmentRemoteBinding
import device.DeviceEvent
import device.RemoteDevice
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.DeviceViewModel2

/**
 * The Wi-Fi remote tab: the d-pad, number pad and touchpad of the main layout, plus the key panel
 * of the connected device's brand, inflated from its stub when first shown. Keys go to the
 * connected device; with none connected, a key opens the connect screen.
 */
class RemoteFragment : TrackedFragment<FragmentRemoteBinding>() {
    val remoteViewModel: DeviceViewModel2 by lazy { ViewModelProvider(this)[DeviceViewModel2::class.java] }

    @JvmField
    var remoteDevice: RemoteDevice? = null

    /** Panel name of the device's brand, see getBrandName. */
    var currentBrand = ""

    /** The input source picker, while one is open. */
    var inputSelectDialog: DialogFragment? = null
    var inputSelectDialogShown = false

    /** Set while a reconnect started from this tab is pending. */
    @JvmField
    var isLoading = false

    @JvmField
    var popupWindow: PopupWindow? = null

    /** The text input dialog of the keyboard keys. */
    var remoteManager: UniversalNotifyDialog? = null

    var isNativeRequested = false

    val isPageActive: Boolean
        get() = isResumed && !isHidden

    /** Brand panels inflated so far, by panel name. */
    private val panels = HashMap<String, View>()

    /**
     * The panel of the device's brand; a Fire TV that reported volume control gets the panel with
     * volume keys. "" when there is no device or its brand has no panel.
     */
    fun getBrandName(device: RemoteDevice?): String = when (device?.brand) {
        DeviceBrand.ROKU -> "Roku"
        DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN, DeviceBrand.SAMSUNG_LEGACY -> "Samsung"
        DeviceBrand.AMAZON -> if ((device.device as? FireTvDeviceInfo)?.volumeCapability == true) "FireTVVol" else "FireTV"
        DeviceBrand.LG_WEBOS, DeviceBrand.LG_NetCAST -> "LG"
        DeviceBrand.APPLE -> "Apple"
        DeviceBrand.GOOGLE_TV, DeviceBrand.ANDROID_TV -> "GoogleTV"
        DeviceBrand.HISENSE -> "Hisense"
        DeviceBrand.VIZIO -> "Vizio"
        DeviceBrand.SONY_LEGACY -> "Sony"
        else -> ""
    }

    /** Keeps the last connected brand's panel, which shows until a device connects again. */
    fun saveLastConnectedDevice(brand: String) {
        requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LAST_BRAND, brand).apply()
    }

    private fun panelStub(brand: String): ViewStub? {
        val b = binding ?: return null
        return when (brand) {
            "Roku" -> b.remoteContentRoku
            "Samsung" -> b.remoteContentSamsung
            "FireTV" -> b.remoteContentAmazon
            "FireTVVol" -> b.remoteContentAmazonPlus
            "LG" -> b.remoteContentLg
            "Apple" -> b.remoteContentApple
            "GoogleTV" -> b.remoteContentGoogleTv
            "Hisense" -> b.remoteContentHisense
            "Vizio" -> b.remoteContentVizio
            "Sony" -> b.remoteContentSony
            else -> null
        }
    }

    /** Shows the panel of currentBrand and hides the others. */
    fun refreshPanel() {
        if (binding == null) return
        panels.values.forEach { it.visibility = View.GONE }
        val panel = panels[currentBrand] ?: panelStub(currentBrand)?.inflate()?.also {
            panels[currentBrand] = it
            bindPanelKeys(it)
        }
        panel?.visibility = View.VISIBLE
    }

    /**
     * Each key of a panel is named remote_<brand>_<key>; the key part picks the key code sent, and
     * the keyboard key opens the text input.
     */
    private fun bindPanelKeys(view: View) {
        if (view.id != View.NO_ID) {
            val name = try { resources.getResourceEntryName(view.id) } catch (e: Exception) { "" }
            val key = PANEL_KEYS.entries.firstOrNull { name.endsWith("_" + it.key) }
            if (name in INPUT_LIST_KEYS) {
                view.setOnClickListener { requestInputSources() }
            } else if (key != null) {
                view.setOnClickListener { sendKeyEvent(key.value, "", false) }
            } else if (name.endsWith("_keyboard")) {
                view.setOnClickListener { showTextInput() }
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) bindPanelKeys(view.getChildAt(i))
        }
    }

    /** Asks the device for its inputs; they come back as an INPUT_SOURCE_LIST event (OnboardingObserver kind 0). */
    private fun requestInputSources() {
        val device = remoteDevice ?: return openConnect()
        DeviceViewModel2.sendEvent(device, DeviceEvent.DataKey.INPUT_SOURCE_LIST, null)
    }

    /** Lists the device's inputs; the one tapped is switched to, and the list closes. */
    fun showInputSelectDialog(list: List<ExternalInputInfo>) {
        if (inputSelectDialogShown) return
        val dialog = InputSelectDialog()
        dialog.inputAdapter.setDatas(list)
        dialog.selectListener = InputSourceLambda(this, 1)
        dialog.setDismissCallback { ActionLambda(this, 1).invoke() }
        inputSelectDialog = dialog
        inputSelectDialogShown = true
        dialog.show(childFragmentManager, "InputSelectDialog")
    }

    private fun showTextInput() {
        if (remoteDevice == null) {
            openConnect()
            return
        }
        val dialog = remoteManager ?: UniversalNotifyDialog().also {
            it.mode = 3
            it.pairListener = DeviceResponseHandler(this, 0)
            remoteManager = it
        }
        if (dialog.isShowing() != true) dialog.show(childFragmentManager, "Remote InputDialog")
    }

    /**
     * Sends keyCode to the connected device and logs eventName when it is not empty. Without a
     * device the connect screen opens instead; repeat keys (touchpad moves) do not open it.
     */
    fun sendKeyEvent(keyCode: Int, eventName: String, repeat: Boolean) {
        val device = remoteDevice
        if (device == null) {
            if (!repeat) openConnect()
            return
        }
        if (eventName.isNotEmpty()) AnalyticsManager.logEvent(eventName, Bundle())
        DeviceViewModel2.sendEvent(device, DeviceEvent.CommandType.KEY_EVENT, keyCode)
    }

    private fun openConnect() {
        ConnectActivity.Launcher2.start(activity, currentPosition = "remote")
    }

    /** Shows one of the d-pad, number pad and touchpad, by the switch key tapped. */
    fun onSwitchoverSelected(view: View) {
        val b = binding ?: return
        b.remoteSwitchoverDpad.isSelected = view === b.remoteSwitchoverDpad
        b.remoteSwitchoverNumber.isSelected = view === b.remoteSwitchoverNumber
        b.remoteSwitchoverTouchpad.isSelected = view === b.remoteSwitchoverTouchpad
        b.remoteDpadContent.isVisible = b.remoteSwitchoverDpad.isSelected
        b.remoteNumContent.isVisible = b.remoteSwitchoverNumber.isSelected
        b.remoteTouchpad.isVisible = b.remoteSwitchoverTouchpad.isSelected
    }

    fun hideSingleCharInput() {
        val b = binding ?: return
        b.remoteSendSingleChar.setText("")
        b.remoteSendSingleChar.visibility = View.GONE
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(b.remoteSendSingleChar.windowToken, 0)
    }

    /** Counts a remote action toward the remote-key interstitial, which shows at the configured threshold. */
    fun tryShowTriggerAd() {
        if (AdManager.shouldShowInterstitial()) ActionTracker.track(ActionTracker.ActionType.REMOTE)
    }

    fun stopNativeLoading() {
        binding?.nativeWrapper?.stopAnimation()
    }

    /** The native ad card shows only while the tab's placement has an ad to show. */
    fun updateAdLayout() {
        val b = binding ?: return
        val placement = NativeAdTracker.AdPlacement.WIFI_REMOTE
        b.nativeWrapper.isVisible = NativeAdTracker.canShow(placement, NativeAdTracker.placementId(placement))
    }

    fun updateNativeAdVisibility() {
        updateAdLayout()
    }

    /** The banner shows while ads are on and no native ad takes its place. */
    fun resizeBannerAd() {
        val b = binding ?: return
        b.bannerWrapper.isVisible = AdManager.isAdsEnabled() && !b.nativeWrapper.isVisible
    }

    fun updateAdIcon() {
        binding?.ivRight?.isVisible = AdManager.isAdsEnabled()
    }

    override fun onEnter() {
        NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.WIFI_REMOTE)
    }

    override fun onExit() {
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.WIFI_REMOTE)
    }

    override fun onResume() {
        super.onResume()
        remoteDevice = remoteViewModel.getConnectedDevice()
        currentBrand = getBrandName(remoteDevice).ifEmpty {
            requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST_BRAND, "") ?: ""
        }
        refreshPanel()
        updateAdIcon()
        updateAdLayout()
        resizeBannerAd()
        if (!isNativeRequested) {
            isNativeRequested = true
            NativeAdTracker.addListener(NativeAdTracker.AdPlacement.WIFI_REMOTE, remoteViewModel.nativeAdListener)
        }
    }

    override fun onPause() {
        super.onPause()
        isNativeRequested = false
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.WIFI_REMOTE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The d-pad's touches go through the pad under its keys, which lights the key under the finger.
        b.remoteDpadBg.setOnClickListener(RemoteKeyEventHandler(this))
        b.remoteSendSingleChar.addTextChangedListener(SendCharTextWatcher(this))
        b.remoteSendSingleChar.setOnKeyListener(BackspaceKeyListener(this))
        val keys = mapOf(
            b.remotePower to KeyEvent.KEYCODE_POWER,
            b.remoteNum0 to KeyEvent.KEYCODE_0, b.remoteNum1 to KeyEvent.KEYCODE_1, b.remoteNum2 to KeyEvent.KEYCODE_2,
            b.remoteNum3 to KeyEvent.KEYCODE_3, b.remoteNum4 to KeyEvent.KEYCODE_4, b.remoteNum5 to KeyEvent.KEYCODE_5,
            b.remoteNum6 to KeyEvent.KEYCODE_6, b.remoteNum7 to KeyEvent.KEYCODE_7, b.remoteNum8 to KeyEvent.KEYCODE_8,
            b.remoteNum9 to KeyEvent.KEYCODE_9, b.remoteDash to KeyEvent.KEYCODE_MINUS, b.remoteDot to KeyEvent.KEYCODE_PERIOD,
            b.remotePreChLiveTv to KeyEvent.KEYCODE_LAST_CHANNEL, b.remoteChList to KeyEvent.KEYCODE_GUIDE,
        )
        keys.forEach { (key, code) -> key.setOnClickListener { sendKeyEvent(code, "", false) } }
        b.remoteTouchpad.setOnGestureListener(app.actions.ActionHandler(this, 2))
        b.remoteDragPad.setOnGestureListener(AirMousePadListener(this))
        b.remoteSwitchoverDpad.setOnClickListener(com.applovin.impl.Oooooo_2(this, 5))
        b.remoteSwitchoverNumber.setOnClickListener(com.applovin.impl.Oooooo_2(this, 5))
        b.remoteSwitchoverTouchpad.setOnClickListener(com.applovin.impl.OoooooO_2(this, 5))
        b.ivLeft.setOnClickListener { openConnect() }
        b.ivRight.setOnClickListener(RemoteFragmentClickListener(this, 0))
        onSwitchoverSelected(b.remoteSwitchoverDpad)

        remoteViewModel.connectedEvents.observe(viewLifecycleOwner, ConnectStateObserver(this, 0))
        remoteViewModel.openingEvents.observe(viewLifecycleOwner, OnboardingObserver(this, 0))
        remoteViewModel.nativeAd.observe(viewLifecycleOwner, NativeEventObserver(this, 3))
        remoteViewModel.sessionStartTime.observe(viewLifecycleOwner, RemoteUiCallback(this, 0))
    }

    companion object {
        private const val PREFS = "wifi_remote"
        private const val KEY_LAST_BRAND = "last_connected_brand"

        /** The input keys of the brands whose TV service lists its inputs (Sony): they open the input list. */
        private val INPUT_LIST_KEYS = setOf("remote_sony_source")

        /** Key codes by the key part of a panel key's id. */
        private val PANEL_KEYS = linkedMapOf(
            "back" to KeyEvent.KEYCODE_BACK, "home" to KeyEvent.KEYCODE_HOME, "menu" to KeyEvent.KEYCODE_MENU,
            "exit" to KeyEvent.KEYCODE_ESCAPE, "play_pause" to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            "play" to KeyEvent.KEYCODE_MEDIA_PLAY, "pause" to KeyEvent.KEYCODE_MEDIA_PAUSE,
            "forward" to KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "retreat" to KeyEvent.KEYCODE_MEDIA_REWIND,
            "mute" to KeyEvent.KEYCODE_VOLUME_MUTE, "volume_up" to KeyEvent.KEYCODE_VOLUME_UP,
            "vol_up" to KeyEvent.KEYCODE_VOLUME_UP, "volume_down" to KeyEvent.KEYCODE_VOLUME_DOWN,
            "vol_down" to KeyEvent.KEYCODE_VOLUME_DOWN, "channel_up" to KeyEvent.KEYCODE_CHANNEL_UP,
            "channel_down" to KeyEvent.KEYCODE_CHANNEL_DOWN, "search" to KeyEvent.KEYCODE_SEARCH,
            "setting" to KeyEvent.KEYCODE_SETTINGS, "input" to KeyEvent.KEYCODE_TV_INPUT,
            "source" to KeyEvent.KEYCODE_TV_INPUT, "info" to KeyEvent.KEYCODE_INFO, "guide" to KeyEvent.KEYCODE_GUIDE,
            "red" to KeyEvent.KEYCODE_PROG_RED, "green" to KeyEvent.KEYCODE_PROG_GREEN,
            "yellow" to KeyEvent.KEYCODE_PROG_YELLOW, "blue" to KeyEvent.KEYCODE_PROG_BLUE,
            "close_caption" to KeyEvent.KEYCODE_CAPTIONS, "cc" to KeyEvent.KEYCODE_CAPTIONS,
            "star" to KeyEvent.KEYCODE_MENU, "refresh" to KeyEvent.KEYCODE_MEDIA_PREVIOUS,
        )
    }
}

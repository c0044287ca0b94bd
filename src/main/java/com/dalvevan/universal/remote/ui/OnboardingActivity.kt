package com.dalvevan.universal.remote.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.ClickHandler
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.consent.TroasCache
import app.onboarding.BackClickFunction
import app.onboarding.OnboardingScreen
import app.onboarding.OnboardingPageCoroutine
import app.dispatch.ActionRunnable
import app.ui.layout.CallbackAdapter
import app.ui2.UniversalNotifyDialog
import app.zalvatec.ZalvaTecManager
import com.dalvevan.universal.remote.R
import device.RemoteDevice
import kotlinx.coroutines.launch
import remote.viewmodel.DeviceRepository
import remote.viewmodel.PurchaseViewModel
import remote.viewmodel.TutorialBackViewModel
import viewmodels.OnboardingViewModel
import viewmodels.SharedViewModel

/**
 * The first-run tutorial the splash opens until ONBOARDING_SHOWED is set; it ends on the remote
 * centre with an IR emitter, else on the main screen once a device was connected, else on the
 * connect screen.
 */
class OnboardingActivity : AppCompatActivity() {

    val viewModel: OnboardingViewModel by viewModels()

    val mainViewModel: SharedViewModel by viewModels()

    val onboardingViewModel: TutorialBackViewModel by viewModels()

    val connectViewModel: DeviceRepository by viewModels()

    val billingViewModel: PurchaseViewModel by viewModels()

    /** Whether the subscription offer was taken when the support page closed. */
    var pendingOffer: Boolean = false

    var universalPairDialog: UniversalNotifyDialog? = null

    /** The device page's notices: Samsung's allow prompt, Amazon's reminder, a refused connection. */
    var samsungNoticeDialog: UniversalNotifyDialog? = null
    var amazonRemindDialog: UniversalNotifyDialog? = null
    var vizioErrorDialog: UniversalNotifyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pages end through complete: true when the offer was taken.
        setContent {
            OnboardingScreen(this, onboardingViewModel, connectViewModel, billingViewModel) { activateSub ->
                ClickHandler(this, 2).invoke(activateSub)
            }
        }
        // The device list and the store's prices reach the pages; the offer page's purchase ends onboarding once it
        // went through, or says why it failed.
        OnboardingPageCoroutine(connectViewModel, onboardingViewModel, this, billingViewModel, this, ::onCloseSupportSub).run()
        lifecycleScope.launch { collectAndTrackEvents() }
        // Back moves the pages on as TutorialBackViewModel.onBackClicked says; on the scan page
        // without Wi-Fi it ends onboarding.
        onBackPressedDispatcher.addCallback(this) {
            BackClickFunction(onboardingViewModel) { activateSub: Boolean -> onCloseSupportSub(activateSub) }.invoke()
        }
    }

    /** Dialogs opened from the device page (the pair-code dialog and the notices). */
    fun dismissAllDialogs() {
        listOf(universalPairDialog, samsungNoticeDialog, amazonRemindDialog, vizioErrorDialog)
            .forEach { dialog -> dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss() }
    }

    /** Asks for the pair code a Google TV shows; the answer goes to the device. */
    fun showUniversalPairDialog(device: RemoteDevice) {
        val dialog = universalPairDialog ?: UniversalNotifyDialog().also { universalPairDialog = it }
        dialog.mode = 2
        dialog.pairListener = { type, _ -> CallbackAdapter(target = this, kind = 3).invoke(type, device) }
        if (dialog.isShowing() != true && !dialog.isAdded) {
            dialog.show(supportFragmentManager, "Universal PairDialog")
        }
    }

    /** A device connected from the device page: its dialogs are done. */
    fun onDeviceConnected(device: RemoteDevice) {
        dismissAllDialogs()
    }

    fun onCloseSupportSub(activateSub: Boolean) {
        pendingOffer = activateSub
        navigateAfterOnboarding(mainViewModel)
    }

    fun navigateAfterOnboarding(viewModel: SharedViewModel) {
        TroasCache.spUtils.putBoolean("ONBOARDING_SHOWED", true)
        if (ZalvaTecManager.hasIrEmitter()) {
            startActivity(Intent(this, RemoteCenterActivity::class.java))
        } else if (viewModel.connectedBrands.isNotEmpty()) {
            MainActivity.start(this)
        } else {
            ConnectActivity.Launcher2.start(this, currentPosition = "tutorial")
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the tutorial billing screen opened from the support page.
        if (requestCode == 12) {
            Handler(Looper.getMainLooper()).post(ActionRunnable(this, 12))
        }
    }

    companion object {
        const val NO_FLAG = 0

        @JvmField
        var pageIndex = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OnboardingActivity::class.java))
        }
    }
}

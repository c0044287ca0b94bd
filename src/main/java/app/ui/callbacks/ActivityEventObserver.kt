/*
 * Routes LiveData emissions to screen-specific reactions: the integer branch fixed at construction
 * picks the handler, and the untyped host is cast to the screen that branch expects. Branch 0
 * reacts to pairing requests by cancelling the connect screen's countdown and showing a PIN or
 * notice dialog for devices still pairing. Branches 1 and 2 and any other branch refresh ad layout
 * and load ads only while UniversalDeviceControl reports the network ready. Branch 3 asks for an
 * in-app review when a true flag arrives.
 */
package app.ui.callbacks

import app.ads3.NativeAdTracker
import androidx.lifecycle.Observer
import com.connectsdk.service.DeviceService
import app.consent.InAppReviewHelper
import app.consent.RateUtils
import app.device.task.UniversalDeviceControl
import brand.DeviceBrand
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import device.ConnectionState
import device.DeviceEvent
import device.DeviceEvent2
import remote.viewmodel.DeviceRepository

/**
 * LiveData observer shared by several screens; [branch] selects the handler:
 * pairing requests on the connect screen, network readiness on the mirror and remote screens,
 * onboarding completion, and the remote mode selection screen.
 */
class ActivityEventObserver(
    val host: Any,
    val branch: Int
) : Observer<Any?> {

    /**
     * The type of value depends on branch: branch 0 casts it to DeviceEvent and branch 3 to
     * Boolean. The other branches ignore it. A mismatched value or host throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val event = value as DeviceEvent2
                // Any event other than a pairing request is ignored, so the host is only cast to
                // ConnectActivity when pairing is required.
                if (event.value == DeviceEvent.DataKey.REQUIRE_PAIRING) {
                    val act = host as ConnectActivity
                    val state = event.payload
                    // These run before either dialog check, so the countdown and any extra dialog
                    // are cleared even when the payload matches neither screen.
                    act.cancelCountdown()
                    act.extraDialog?.dismiss()
                    // The payload is compared with both enums, and either PIN_CODE value leads to
                    // the same pair dialog.
                    if (state == DeviceService.ConnectScreen.PIN_CODE || state == DeviceEvent.PairingStep.PIN_CODE) {
                        // One dialog is requested per matching device, so two pairing devices of a
                        // native brand give two showPairDialog calls.
                        DeviceRepository.allDevices().forEach { device ->
                            if (device.brand in act.viewModel.nativeType && device.status == ConnectionState.PAIRING) {
                                act.showPairDialog(device)
                            }
                        }
                    } else if (state == DeviceService.ConnectScreen.FIRST_SCREEN) {
                        DeviceRepository.allDevices().forEach { device ->
                            if ((device.brand == DeviceBrand.SAMSUNG_TIZEN || device.brand == DeviceBrand.OTHER_TIZEN)
                                && device.status == ConnectionState.PAIRING) {
                                // This is called once per pairing Tizen device, so several such
                                // devices call it several times.
                                act.showNoticeDialog()
                            }
                        }
                    }
                }
            }
            1 -> {
                val fragment = host as MirrorFragment
                // Emissions that arrive while the fragment is not resumed load no ad.
                if (fragment.isResumed && UniversalDeviceControl.isNetworkReady()) {
                    fragment.viewModel.loadNativeAd()
                    fragment.updateNativeAdVisibility()
                }
            }
            2 -> {
                val fragment = host as RemoteFragment
                // The layout update runs even without network; only the banner resize and the
                // placement change wait for it.
                fragment.updateAdLayout()
                if (UniversalDeviceControl.isNetworkReady()) {
                    fragment.resizeBannerAd()
                    NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.WIFI_REMOTE)
                }
            }
            3 -> {
                val flag = value as Boolean
                // A false value does nothing.
                if (flag) {
                    InAppReviewHelper.requestReview(
                        host as OnboardingActivity,
                        RateUtils.mapTriggerPlace("TRIGGER_PLACE_ONBOARDING")
                    )
                }
            }
            else -> {
                val act = host as SelectRemoteModeActivity
                act.updateAdVisibility(false)
                if (UniversalDeviceControl.isNetworkReady()) {
                    act.viewModel.loadNativeAd()
                }
            }
        }
    }
}

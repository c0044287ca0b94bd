/*
 * Observes events for two hosts chosen by `kind`, with each cast failing hard on a mismatched
 * pair. Kind 0 handles `DeviceEvent2` for a `RemoteFragment`: an input-source list opens an input
 * picker, and a volume-capability step switches the panel variant. Any other kind handles a
 * `KeyValuePair` for an `OnboardingActivity`, whose key is a `ConnectFlow.Stage` and whose value
 * is usually a `RemoteDevice`. That path reacts only while the tutorial is on step 2, and maps
 * stage ordinals to notice dialogs, a connect handoff, failure logging with dialogs or toasts, or
 * dismissing dialogs.
 */
package app.ui.callbacks

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.Observer
import app.eventlog.EventLogger
import app.firetv2.FireTvDeviceInfo
import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.connectsdk.core.ExternalInputInfo
import pairs.KeyValuePair
import device.ConnectError
import device.DeviceEvent
import device.DeviceEvent2
import device.RemoteDevice
import app.ui2.UniversalNotifyDialog as TipsDialog
import onboarding.ConnectFlow
import remote.market.analytics.AnalyticsManager
import bundles.BundleFactory

class OnboardingObserver(
    val target: Any,
    val kind: Int
) : Observer<Any> {

    override fun onChanged(event: Any) {
        when (kind) {
            0 -> {
                val deviceEvent = event as DeviceEvent2
                (target as RemoteFragment).run {
                    with(deviceEvent) {
                        if (value == DeviceEvent.DataKey.INPUT_SOURCE_LIST) {
                            (payload as? List<*>)?.run {
                                filterIsInstance<ExternalInputInfo>().let {
                                    if (it.isNotEmpty()) showInputSelectDialog(it)
                                }
                            }
                        } else if (value == DeviceEvent.PairingStep.VOLUME_CAPABILITY) {
                            val info = remoteDevice?.device
                            // Only this device-info type changes the brand string. Any other
                            // device, or a null one, leaves the panel untouched.
                            if (info is FireTvDeviceInfo) {
                                currentBrand = if (info.volumeCapability) "FireTVVol" else "FireTV"
                                refreshPanel()
                            }
                        }
                    }
                }
            }

            else -> {
                val pair = event as KeyValuePair<*, *>
                (target as OnboardingActivity).run {
                    // Any stage that arrives outside step 2 closes all dialogs and is otherwise
                    // discarded.
                    if (onboardingViewModel.tutorialStep.intValue != 2) {
                        dismissAllDialogs()
                        return
                    }
                    val value = pair.value
                    // Dispatch is by enum ordinal, so reordering `ConnectFlow.Stage` changes which
                    // branch runs. Ordinals above 5 do nothing.
                    when ((pair.key as ConnectFlow.Stage).ordinal) {
                        0 -> {
                            // Two guards prevent a duplicate: no fragment with this tag is in the
                            // manager, and the cached dialog is not added. The dialog is built
                            // once and reused, and a failed show is logged but not rethrown.
                            if (supportFragmentManager.findFragmentByTag("samsung_notice_dialog") == null) {
                                val fragment = samsungNoticeDialog
                                if (fragment == null || !fragment.isAdded) {
                                    if (samsungNoticeDialog == null) {
                                        val dialog = TipsDialog()
                                        samsungNoticeDialog = dialog
                                        dialog.dialogType = 4
                                        dialog.fromPage = 106
                                    }
                                    try {
                                        samsungNoticeDialog?.show(supportFragmentManager, "samsung_notice_dialog")
                                    } catch (e: Exception) {
                                        Log.e("OnboardingActivity", "showSamsungNoticeDialog failed", e)
                                    }
                                }
                            }
                        }

                        // Throws if the value is null or not a `RemoteDevice`.
                        1 -> onDeviceConnected(value!! as RemoteDevice)

                        2 -> {
                            // Same lazy build-once-and-reuse pattern as stage 0, with its own tag,
                            // field and dialog type 1.
                            if (supportFragmentManager.findFragmentByTag("Amazon_RemindDialog") == null) {
                                val fragment = amazonRemindDialog
                                if (fragment == null || !fragment.isAdded) {
                                    if (amazonRemindDialog == null) {
                                        val dialog = TipsDialog()
                                        amazonRemindDialog = dialog
                                        dialog.dialogType = 1
                                        dialog.fromPage = 106
                                    }
                                    try {
                                        amazonRemindDialog?.show(supportFragmentManager, "Amazon_RemindDialog")
                                    } catch (e: Exception) {
                                        Log.e("OnboardingActivity", "showAmazonRemindNoticeDialog failed", e)
                                    }
                                }
                            }
                        }

                        3 -> {
                            // This bundle always carries the fixed brand constant, whatever device
                            // failed. It is logged even when no dialog follows.
                            val bundle = BundleFactory.bundleOf(KeyValuePair("device_info", DeviceBrand.VIZIO))
                            AnalyticsManager.logEvent("tutorial_three_connect_device_failed", bundle)
                            EventLogger.logEvent(bundle, "tutorial_three_connect_device_failed")
                            // A null value still logs the failure but skips the dialog.
                            val remoteDevice = value as RemoteDevice?
                            if (remoteDevice != null &&
                                supportFragmentManager.findFragmentByTag("vizio_connect_error_dialog") == null
                            ) {
                                val fragment = vizioErrorDialog
                                if (fragment == null || !fragment.isAdded) {
                                    // Unlike stages 0 and 2, a new dialog is built on every show
                                    // and replaces the cached field.
                                    val dialog = TipsDialog()
                                    vizioErrorDialog = dialog
                                    // The dialog type starts at 5 and is chosen by brand and by
                                    // comparing `event` with `ConnectError.BLOCKED`. For the
                                    // matching brand it stays 5 when equal and becomes 6
                                    // otherwise. Any other brand gets 8 when equal and 7
                                    // otherwise.
                                    var dialogType = 5
                                    if (remoteDevice.brand == DeviceBrand.VIZIO) {
                                        if (event != ConnectError.BLOCKED) {
                                            dialogType = 6
                                        }
                                    } else {
                                        dialogType = if (event == ConnectError.BLOCKED) 8 else 7
                                    }
                                    dialog.dialogType = dialogType
                                    dialog.fromPage = 106
                                    try {
                                        dialog.show(supportFragmentManager, "vizio_connect_error_dialog")
                                    } catch (e: Exception) {
                                        Log.e("OnboardingActivity", "showVizioSonyLegacyErrorDialog failed", e)
                                    }
                                }
                            }
                        }

                        4 -> {
                            val remoteDevice = value as RemoteDevice?
                            val brand: Any? = if (remoteDevice != null) remoteDevice.brand else ""
                            val bundle = BundleFactory.bundleOf(KeyValuePair("device_info", brand))
                            AnalyticsManager.logEvent("tutorial_three_connect_device_failed", bundle)
                            EventLogger.logEvent(bundle, "tutorial_three_connect_device_failed")
                            // The service is looked up by name on the application context. If the
                            // result is not a `LayoutInflater`, the failure is logged but no toast
                            // appears.
                            val systemService = UniversalApplication.appContext()
                                .getSystemService("layout_inflater")
                            if (systemService is LayoutInflater) {
                                val toastView = systemService.inflate(R.layout.layout_connect_toast_error, null)
                                val toast = Toast(UniversalApplication.appContext())
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                toast.duration = Toast.LENGTH_SHORT
                                // A custom layout view is shown as a short toast at screen center,
                                // not the default text toast.
                                toast.view = toastView
                                toast.show()
                            }
                        }

                        // Closes all dialogs, the same call used when the tutorial is not on step
                        // 2.
                        5 -> dismissAllDialogs()
                    }
                }
            }
        }
    }
}

/*
 * Runs one of three handlers as a Kotlin Function1, picked by classId: 0 answers whether the
 * argument is in the owner collection, 1 handles the start or stop mirror control of a
 * MirrorActivity, and any other value finishes onboarding on an OnboardingActivity with a Boolean
 * argument. The mirror handler reads which content view is visible. It then consults the connected
 * devices from DeviceManager, the subscription state, remote config and stored preferences. From
 * these it stops a session, queues the billing screen, opens a system screen or starts mirroring.
 * Every path returns Unit except the membership test, which returns a Boolean.
 */
package app.ui

import app.actions.CastHelper
import app.firetv2.FireTvDeviceInfo
import com.common.impl.amazon.https.TokenCache
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import ui.shadow.AppContextHolder
import app.purchase.SubscriptionManager
import brand.DeviceBrand
import bundles.BundleFactory
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.OpenBillingAction
import app.ui.callbacks.PermissionResultCallback
import app.ui.callbacks.CastSession2 as StartupActionRunner
import cast.support.CastAppFinder
import app.cast.ChromecastManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.OnboardingActivity
import androidx.core.content.ContextCompat
import device.ConnectionState
import app.device.task.UniversalDeviceControl as DeviceManager
import app.ui2.UniversalNotifyDialog as FeatureNotSupportDialog2
import app.dispatch.DispatchRunnable
import app.eventlog.EventLogger
import kotlin.Function1 as ResultCallback2
import cast.mirror.GoogleMirrorManager
import cast.mirror.GoogleMirrorSession
import pairs.KeyValuePair
import kotlin.Unit as UnitResult
import app.mirror2.MirrorManager
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.cast.setup.SessionRegistry
import app.settings.bootstrap.AppSettings
import app.consent.DeviceFeatureHelper
import app.consent.TroasCache
import app.util6.MainThreadRunner
import app.util6.launchForResult

/**
 * owner is cast without checks inside invoke, so it must be the Collection, MirrorActivity or
 * OnboardingActivity that classId selects; any other pairing fails with a cast exception at call
 * time rather than at construction.
 */
class ClickHandler(@JvmField val owner: Any?, @JvmField val classId: Int) : ResultCallback2<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val owner = this.owner
        when (classId) {
            // Membership uses the collection's own contains, so for a list the argument is matched
            // by equals; obj may be null here.
            0 -> return (owner as Collection<*>).contains(obj)
            1 -> {
                val mirrorActivity = owner as MirrorActivity
                // Two layouts share this button: the smart content goes through the system cast or
                // wireless display screens, and the direct content mirrors to the device held in
                // castDevice. If neither view is visible nothing happens and Unit is returned.
                if (mirrorActivity.getBinding().mirrorSmartContent.visibility == View.VISIBLE) {
                    // A selected start button means mirroring is running, so the click stops the
                    // most recent session from MirrorManager; with no session, or no listener
                    // stored under its id, nothing is stopped.
                    if (mirrorActivity.getBinding().startMirrorBg.isSelected) {
                        mirrorActivity.viewModel
                        val latestSession = MirrorManager.getLatestSession()
                        if (latestSession != null) {
                            val sessionId = latestSession.sessionId
                            val protocolListener = MirrorManager.sessionsById[sessionId]
                            protocolListener?.stop()
                        }
                    } else {
                        val serviceDeviceBrand = DeviceBrand.SONY_LEGACY
                        mirrorActivity.viewModel
                        // Only the first connected device is checked; with none connected
                        // remoteDevice is null, the brand comparison fails, and the flow goes on
                        // to the system screen lookup.
                        val devicesByState = DeviceManager.getDevicesByState(ConnectionState.CONNECTED)
                        val remoteDevice = if (devicesByState.isEmpty()) null else devicesByState[0]
                        if (serviceDeviceBrand == remoteDevice?.brand) {
                            val supportFragmentManager = mirrorActivity.supportFragmentManager
                            // At most one such dialog is kept in DeviceFeatureHelper: the previous
                            // one is dismissed and cleared before the new one is stored and shown
                            // under a fixed tag.
                            val previousDialog = DeviceFeatureHelper.featureNotSupportedDialog
                            previousDialog?.dismiss()
                            DeviceFeatureHelper.featureNotSupportedDialog = null
                            val name = "Mirror"
                            val featureDialog = FeatureNotSupportDialog2()
                            DeviceFeatureHelper.featureNotSupportedDialog = featureDialog
                            featureDialog.dialogType = 9
                            featureDialog.featureId = 106
                            featureDialog.show(supportFragmentManager, "featureNotSupportDialog-$name")
                        } else if (CastAppFinder.findSystemActivity(mirrorActivity, CastAppFinder.CAST_INTENT) != null
                            || CastAppFinder.findSystemActivity(mirrorActivity, CastAppFinder.WIFI_DISPLAY_INTENT) != null
                        ) {
                            // Reached when the system offers a cast or wireless display screen;
                            // the same event is sent to both loggers, here with device_status set
                            // to support.
                            val bundle = BundleFactory.create(KeyValuePair("device_status", "support"))
                            AnalyticsManager.logEvent("click_start_mirror", bundle)
                            EventLogger.logEvent(bundle, "click_start_mirror")
                            mirrorActivity.viewModel
                            // Users who have not purchased, still see ads and can reach billing
                            // get the billing screen instead of mirroring; the check on the queued
                            // name keeps repeated clicks from queueing it twice.
                            if (!SubscriptionManager.hasPurchased && !SubscriptionManager.shouldRemoveAds()
                                && SubscriptionManager.isBillingAvailable()
                            ) {
                                val name = "BillingActivity"
                                if (!ActionScheduler.isActionQueued(name)) {
                                    ActionScheduler.enqueue(
                                        QueuedAction(
                                            OpenBillingAction(mirrorActivity, "mirror"),
                                            DialogPriority.PRIORITY_20,
                                            name,
                                            null
                                        )
                                    )
                                }
                            } else {
                                val castPlayer = SessionRegistry.sessions
                                val mediaItem = castPlayer.getCurrentMediaItem()
                                // Any media currently cast is logged as ended and its playback
                                // stopped before a system screen is opened.
                                if (mediaItem != null) {
                                    CastHelper.logCastEnd(mediaItem)
                                    castPlayer.stopPlayback(true)
                                    val connectedDevices = DeviceManager.getDevicesByState(ConnectionState.CONNECTED)
                                    if (!connectedDevices.isEmpty()) {
                                        val device = connectedDevices[0]
                                        // For a connected Roku, a DispatchRunnable built with the
                                        // device and 14 is posted to the main handler 200 ms
                                        // later, after playback has been told to stop.
                                        if (device.brand == DeviceBrand.ROKU) {
                                            val runnable = DispatchRunnable(device, 14)
                                            MainThreadRunner.mainHandler.postDelayed(runnable, 200L)
                                        }
                                    }
                                }
                                // Try the wireless display screen first, then the cast screen
                                val wifiDisplayActivity =
                                    CastAppFinder.findSystemActivity(mirrorActivity, CastAppFinder.WIFI_DISPLAY_INTENT)
                                // The wireless display screen is opened by its explicit package
                                // and class name. Once started, or if the start throws
                                // SecurityException, the method returns; only
                                // ActivityNotFoundException falls through to the cast screen
                                // below.
                                if (wifiDisplayActivity != null) {
                                    try {
                                        val intent = Intent()
                                        val activityInfo = wifiDisplayActivity.activityInfo
                                        intent.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                                        try {
                                            mirrorActivity.startActivityForResult(intent, 0)
                                            return UnitResult
                                        } catch (ex: SecurityException) {
                                            ex.printStackTrace()
                                            return UnitResult
                                        }
                                    } catch (e: ActivityNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }
                                // Fallback reached when no wireless display screen exists or
                                // starting it threw ActivityNotFoundException; failures here are
                                // only printed and the method then returns Unit.
                                val castActivityInfo =
                                    CastAppFinder.findSystemActivity(mirrorActivity, CastAppFinder.CAST_INTENT)
                                if (castActivityInfo != null) {
                                    try {
                                        val intent2 = Intent()
                                        val activityInfo = castActivityInfo.activityInfo
                                        intent2.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                                        try {
                                            mirrorActivity.startActivityForResult(intent2, 0)
                                        } catch (ex2: SecurityException) {
                                            ex2.printStackTrace()
                                        }
                                    } catch (e3: ActivityNotFoundException) {
                                        e3.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            // No system mirroring screen exists, so the click is logged as
                            // not_support and the user is told the device is unsupported.
                            val bundle = BundleFactory.create(KeyValuePair("device_status", "not_support"))
                            AnalyticsManager.logEvent("click_start_mirror", bundle)
                            EventLogger.logEvent(bundle, "click_start_mirror")
                            val message = mirrorActivity.getString(R.string.string_sorry_your_device_currently_does_not)
                            val longDuration = true
                            // Shows at most one toast every two seconds
                            if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                                AppContextHolder.lastToastTime = System.currentTimeMillis()
                                // longDuration is fixed to true, so the toast always uses
                                // LENGTH_LONG; it is built on the application context, not on the
                                // activity.
                                Toast.makeText(
                                    AppContextHolder.appContext,
                                    message,
                                    if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } else if (mirrorActivity.getBinding().mirrorDirectContent.visibility == View.VISIBLE) {
                    val device2 = mirrorActivity.castDevice
                    if (device2 == null) {
                        // Without a chosen cast device the click opens ConnectActivity instead,
                        // passing true and the position other.
                        ConnectActivity.Launcher2.start(mirrorActivity, true, currentPosition = "other")
                    } else {
                        if (mirrorActivity.getBinding().startMirrorBg.isSelected) {
                            // Stop path for direct mirroring: unlike the smart layout, this one
                            // logs click_stop_mirror with an empty Bundle before stopping the
                            // latest session.
                            val bundle = Bundle()
                            AnalyticsManager.logEvent("click_stop_mirror", bundle)
                            EventLogger.logEvent(bundle, "click_stop_mirror")
                            mirrorActivity.viewModel
                            val latestSession2 = MirrorManager.getLatestSession()
                            if (latestSession2 != null) {
                                val sessionId2 = latestSession2.sessionId
                                val protocolListener3 = MirrorManager.sessionsById[sessionId2]
                                protocolListener3?.stop()
                            }
                        } else {
                            mirrorActivity.viewModel
                            // Same billing gate and single-queue guard as the smart layout, so
                            // mirroring proceeds only for users who purchased, have ads removed,
                            // or cannot reach billing.
                            if (!SubscriptionManager.hasPurchased && !SubscriptionManager.shouldRemoveAds()
                                && SubscriptionManager.isBillingAvailable()
                            ) {
                                val name22 = "BillingActivity"
                                if (!ActionScheduler.isActionQueued(name22)) {
                                    ActionScheduler.enqueue(
                                        QueuedAction(
                                            OpenBillingAction(mirrorActivity, "mirror"),
                                            DialogPriority.PRIORITY_20,
                                            name22,
                                            null
                                        )
                                    )
                                }
                            } else {
                                val castPlayer2 = SessionRegistry.sessions
                                val mediaItem2 = castPlayer2.getCurrentMediaItem()
                                // Active cast media is stopped here too, but unlike the smart
                                // layout no Roku follow-up is posted.
                                if (mediaItem2 != null) {
                                    CastHelper.logCastEnd(mediaItem2)
                                    castPlayer2.stopPlayback(true)
                                }
                                mirrorActivity.viewModel
                                MirrorManager.getLatestSession()
                                mirrorActivity.viewModel
                                val deviceBrand = device2.brand
                                // Decides whether the connected device can be mirrored to directly
                                var directMirror = false
                                // Checks run in this order: a brand in appleBrand is always
                                // direct, and a featuredBrands brand is direct unless it is
                                // AMAZON. Other brands need primaryBrands plus the
                                // direct_m3u8mirror_switch flag, or secondaryBrands plus a Google
                                // mirror session with an address. Example: an AMAZON device whose
                                // device is a FireTvDeviceInfo but whose IP has an empty token
                                // stays false and gets the unsupported dialog.
                                if (!AppSettings.appleBrand.contains(deviceBrand)) {
                                    if (AppSettings.featuredBrands.contains(deviceBrand)) {
                                        if (deviceBrand != DeviceBrand.AMAZON) {
                                            directMirror = true
                                        } else {
                                            val deviceInfo = device2.device
                                            // An Amazon device without FireTvDeviceInfo, or with a
                                            // Fire TV without a stored token, is reported as unsupported.
                                            if (deviceInfo is FireTvDeviceInfo && TokenCache.getToken(device2.ipAddress).isNotEmpty()) {
                                                directMirror = true
                                            }
                                        }
                                    } else {
                                        // Direct mirroring here needs both primaryBrands
                                        // membership and a true remote flag; if either fails, the
                                        // brand can still qualify through secondaryBrands below.
                                        if (!AppSettings.primaryBrands.contains(deviceBrand)
                                            || !ConfigManager.getBoolean("direct_m3u8mirror_switch")
                                        ) {
                                            if (AppSettings.secondaryBrands.contains(deviceBrand)) {
                                                // Only the latest session is inspected, and only
                                                // when its raw session is a GoogleMirrorSession; any
                                                // other session type leaves directMirror false.
                                                val latestSession3 = MirrorManager.getLatestSession()
                                                val sessionInfo = latestSession3?.rawSession
                                                if (sessionInfo is GoogleMirrorSession) {
                                                    // Fills in a missing address from the discovered cast devices
                                                    if (sessionInfo.address.length == 0) {
                                                        val address = device2.ipAddress
                                                        val googleSession = GoogleMirrorManager.findSession(address)
                                                        if (googleSession != null) {
                                                            // Every cast device whose host address equals the
                                                            // device IP overwrites the address and port, so with
                                                            // several matches the last one iterated wins.
                                                            for (entry in ChromecastManager.castDevicesById.entries) {
                                                                if (entry.value.inetAddress.hostAddress == address) {
                                                                    googleSession.address = address
                                                                    googleSession.port = entry.value.servicePort
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // The address is read again after the fill attempt,
                                                    // and directMirror is set only if it is non-empty at
                                                    // this point.
                                                    if (sessionInfo.address.length > 0) {
                                                        directMirror = true
                                                    }
                                                }
                                            }
                                        } else {
                                            directMirror = true
                                        }
                                    }
                                } else {
                                    directMirror = true
                                }
                                if (directMirror) {
                                    val bundle = BundleFactory.create(KeyValuePair("device_status", "support"))
                                    AnalyticsManager.logEvent("click_start_mirror", bundle)
                                    EventLogger.logEvent(bundle, "click_start_mirror")
                                    // startMirror is built from the activity and 2; it is invoked
                                    // here when the permission is granted or audio is off, and
                                    // otherwise it is handed to the callback chain passed with the
                                    // permission request.
                                    val startMirror = StartupActionRunner(mirrorActivity, 2)
                                    mirrorActivity.viewModel
                                    // Audio capture counts as enabled unless the preference is
                                    // stored as false; only then is RECORD_AUDIO needed, and 0
                                    // from checkSelfPermission is PERMISSION_GRANTED.
                                    if (TroasCache.spUtils.prefs.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true)) {
                                        if (ContextCompat.checkSelfPermission(
                                                mirrorActivity,
                                                "android.permission.RECORD_AUDIO"
                                            ) == 0
                                        ) {
                                            startMirror.invoke()
                                        } else {
                                            // The request goes through launchForResult with the
                                            // RequestPermission contract, and its result goes to a
                                            // PermissionResultCallback wrapping a
                                            // MultiActionCallback that holds the activity and
                                            // startMirror.
                                            val callback = MultiActionCallback(1, mirrorActivity, startMirror)
                                            mirrorActivity.launchForResult(
                                                ActivityResultContracts.RequestPermission(),
                                                "android.permission.RECORD_AUDIO",
                                                PermissionResultCallback(callback, 1)
                                            )
                                        }
                                    } else {
                                        // With audio disabled, mirroring starts without asking for
                                        // the microphone.
                                        startMirror.invoke()
                                    }
                                } else {
                                    val bundle = BundleFactory.create(KeyValuePair("device_status", "not_support"))
                                    AnalyticsManager.logEvent("click_start_mirror", bundle)
                                    EventLogger.logEvent(bundle, "click_start_mirror")
                                    // Unsupported devices get dialog type 12 and two logged
                                    // events. The tag carries the current time, so unlike the
                                    // fixed-tag dialog above, no earlier instance is looked up or
                                    // dismissed.
                                    val notSupportDialog = FeatureNotSupportDialog2()
                                    notSupportDialog.dialogType = 12
                                    val displayBundle = Bundle()
                                    AnalyticsManager.logEvent("mirror_unsupport_device_display", displayBundle)
                                    EventLogger.logEvent(displayBundle, "mirror_unsupport_device_display")
                                    notSupportDialog.show(
                                        mirrorActivity.supportFragmentManager,
                                        "device_Not_Support_Mirror_Dialog_" + System.currentTimeMillis()
                                    )
                                }
                            }
                        }
                    }
                }
                // Shared exit for the mirror handler, reached when neither content view is visible
                // and after every path that did not return early.
                return UnitResult
            }
            else -> {
                // obj must be a Boolean here; it is saved as pendingOffer before either outcome,
                // so the activity holds it whichever path runs.
                val activateSub = obj as Boolean
                val onboardingActivity = owner as OnboardingActivity
                onboardingActivity.pendingOffer = activateSub
                // The tutorial billing screen is offered only when billing works, the user has
                // neither purchased nor removed ads, and the remote flag
                // universal_remote_enable_tutorial_pro is on; otherwise onboarding closes straight
                // away with the same flag.
                if (SubscriptionManager.isBillingAvailable() && !SubscriptionManager.shouldRemoveAds()
                    && !SubscriptionManager.hasPurchased
                    && ConfigManager.getBoolean("universal_remote_enable_tutorial_pro")
                ) {
                    // The billing screen is skipped once ONBOARDING_SHOWED is stored as true.
                    // Before launching it, BillingActivity.pendingConnect is cleared and the
                    // source tutorial_pro is passed, with request code 12 for the result.
                    if (!TroasCache.spUtils.prefs.getBoolean("ONBOARDING_SHOWED", false)) {
                        BillingActivity.pendingConnect = false
                        val intent3 = Intent(onboardingActivity, BillingActivity::class.java)
                        intent3.putExtra("OPEN_BILL_SOURCE", "tutorial_pro")
                        onboardingActivity.startActivityForResult(intent3, 12)
                    } else {
                        onboardingActivity.onCloseSupportSub(activateSub)
                    }
                } else {
                    onboardingActivity.onCloseSupportSub(activateSub)
                }
                return UnitResult
            }
        }
    }
}

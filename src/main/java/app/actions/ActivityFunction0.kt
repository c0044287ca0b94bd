/*
 * Implements a zero-argument callback whose behaviour is picked by the integer kind given at
 * construction, while target holds the object that branch works on. invoke casts target to the
 * type its branch expects, so a kind paired with the wrong target fails with a ClassCastException
 * when called, not when built. Some branches return a computed value: an evaluation result, a view
 * model, a data store file, a session config or a combined device entry. The rest perform a UI,
 * purchase or analytics side effect and return Unit. Kinds above 10 and negative kinds all fall
 * through to the device-source branch.
 */
package app.actions

import androidx.datastore.dataStoreFile
import app.eventlog.EventLogger
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.purchase.PlanType
import collections.DeviceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper
import com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding
import com.dalvevan.universal.remote.databinding.ActivityMirrorBinding
import com.dalvevan.universal.remote.databinding.ActivitySaveRemoteBinding
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.IRPrepareActivity
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import descriptors.DeviceSource
import app.util3.Filterable
import kotlin.jvm.functions.Function0
import androidx.core.content.PermissionChecker
import app.purchase.SubscriptionManager
import remote.market.analytics.AnalyticsManager
import sessions.SessionConfigs
import sessions.SessionHolder
import remote.viewmodel.ConnectViewModel
import remote.viewmodel.ConnectionViewModel
import remote.viewmodel.PurchaseViewModel

/**
 * Both fields are fixed at construction, so each invocation of the same instance repeats the same
 * branch against the same target.
 */
class ActivityFunction0(target: Any?, @JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    @JvmField
    val target: Any? = target

    override operator fun invoke(): Any? {
        val tag = this.target
        when (this.kind) {
            0 -> {
                // Returns whatever evaluate produces, so kind 0 gives its caller a value rather
                // than Unit.
                return (tag as Filterable).evaluate()
            }
            1 -> {
                (tag as Function0<*>).invoke()
                // The wrapped function's result is discarded; kind 1 only forwards the call and
                // reports Unit.
                return kotlin.Unit
            }
            2 -> {
                // The static flag is set before the purchase starts, so it is already true while
                // the purchase flow runs.
                BillingActivity.offerPopupClicked = true
                val bundle = Bundle()
                // The same empty bundle is sent under one event name to both analytics loggers.
                AnalyticsManager.logEvent("click_offer_pop_sub", bundle)
                EventLogger.logEvent(bundle, "click_offer_pop_sub")
                val billingActivity = tag as BillingActivity
                val viewModel = billingActivity.viewModel
                val area = PlanType.AREA_SUB_ONBOARDING_YEAR
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
                // Launches the yearly onboarding subscription. The outcome goes to ActionHandler
                // kind 1, which holds this activity.
                viewModel.purchaseProduct(billingActivity, area, ActionHandler(billingActivity, 1))
                return Unit
            }
            3 -> {
                // After the interstitial for the photo/video action, the media browser opens.
                (tag as MirrorFragment).openMediaBrowser()
                return kotlin.Unit
            }
            4 -> {
                val fragmentMyRemote = tag as FragmentMyRemote
                // The delete dialog was cancelled: another delete may show it again, then the
                // list is refreshed.
                fragmentMyRemote.isDeleteDialogShown = false
                fragmentMyRemote.refreshList(false)
                return kotlin.Unit
            }
            5 -> {
                val irPrepareActivity = tag as IRPrepareActivity
                val viewModelStore: ViewModelStore = irPrepareActivity.viewModelStore
                val defaultViewModelProviderFactory: ViewModelProvider.Factory = irPrepareActivity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = irPrepareActivity.defaultViewModelCreationExtras
                // The view model is resolved from the activity's own store, so repeated calls
                // return the instance already kept there instead of creating a new one.
                return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ConnectViewModel::class]
            }
            6 -> {
                val bannerWrapper = ((tag as InfraredRemoteTestActivity).binding as ActivityInfraredRemoteTestBinding).bannerWrapper
                // Stops the banner's loading animation; kind 8 does the same for the save screen.
                bannerWrapper.stopAnimation()
                return Unit
            }
            7 -> {
                val mirrorActivity = tag as MirrorActivity
                // The audio dialog was dismissed: a later denial may show it again.
                mirrorActivity.isPending = false
                // checkSelfPermission returns 0 only when the permission is granted, so any other
                // result, including the app-op denial code, turns mirror audio off.
                val checkSelfPermission = PermissionChecker.checkSelfPermission(mirrorActivity, "android.permission.RECORD_AUDIO")
                mirrorActivity.viewModel
                // The stored setting and the visible switch are set from the same result, so they
                // stay in step.
                ConnectionViewModel.setMirrorAudioEnabled(if (checkSelfPermission == 0) true else false)
                (mirrorActivity.binding as ActivityMirrorBinding).mirrorAudioSwitch.isChecked = if (checkSelfPermission == 0) true else false
                return Unit
            }
            8 -> {
                val str = SaveRemoteActivity.preFillName
                val bannerWrapper2 = ((tag as SaveRemoteActivity).binding as ActivitySaveRemoteBinding).bannerWrapper
                bannerWrapper2.stopAnimation()
                return Unit
            }
            9 -> {
                // The suffix is appended to the base name, and dataStoreFile resolves the result
                // inside the app's datastore directory.
                return (tag as UniversalApplication).dataStoreFile("sync_datastore_file_kunlun".plus(".preferences_pb"))
            }
            // Converts the holder's stored value into a SessionConfigs.
            10 -> return SessionConfigs.fromValue((tag as SessionHolder).value)
            else -> {
                // Every kind not matched above lands here, including out-of-range values.
                val deviceSource = tag as DeviceSource
                return DeviceStore.combine(deviceSource, deviceSource.params)
            }
        }
    }
}

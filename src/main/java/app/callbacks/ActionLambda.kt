/*
 * Implements one function object whose behaviour is picked by the integer tag fixed at
 * construction: invoke casts target and the argument to the types that tag expects, then runs the
 * matching branch. Tags 0 to 4 cover a scroll call, placement, key comparison, type-projection
 * text and forwarding a Long to a callback. Tag 5 adjusts a media pager's bottom margin, tag 6
 * logs a notification-guide choice before dispatching it, and tag 7 saves or edits a remote. Any
 * other tag copies a value from the target to the argument, and a target or argument of the wrong
 * type throws ClassCastException at its cast.
 */
package app.callbacks

import OooooOO.OooO0O0_2
import android.os.Bundle
import android.view.View
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ads3.ActionTracker
import app.compose.runtime.Callback
import app.compose.runtime.EntryKey
import app.compose.runtime.KeyedEntry
import app.consent.RateUtils
import device.RemoteDevice
import app.device.task.BrandMapper
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import app.settings.bootstrap.AppSettings
import action.ViewModelAction
import brand.DeviceBrand
import com.dalvevan.universal.remote.databinding.ActivityMediaBrowseBinding
import com.dalvevan.universal.remote.databinding.ActivitySaveRemoteBinding
import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import remote.market.analytics.AnalyticsManager
import remote.model.DeviceInfo
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Holding target as Any? lets one class serve every tag; the tag alone decides which cast invoke
 * applies to it.
 */
class ActionLambda(
    val target: Any?,
    val tag: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (tag) {
        // Calls the target's performScroll with its own scrollScope and scrollSource plus the
        // argument's OooO00o value, and wraps the result in a new OooO0O0_2.
        0 -> return OooO0O0_2(
            (target as AdPresenter).performScroll(target.scrollScope, (p1 as OooO0O0_2).OooO00o, target.scrollSource)
        )
        1 -> {
            // Places the target at the parent's origin, 0 and 0, inside the placement scope passed
            // as the argument; the branch yields Unit.
            with(p1 as Placeable.PlacementScope) { (target as Placeable).place(0, 0) }
        }
        // Returns a Boolean that is true when the entry's key equals the target by equals.
        2 -> return (p1 as KeyedEntry).key == (target as EntryKey)
        // A null variance marks a star projection and yields "*"; otherwise the type text gets its
        // variance prefix, so OUT with type kotlin.String gives "out kotlin.String" and INVARIANT
        // gives just "kotlin.String".
        3 -> return (p1 as KTypeProjection).run { this.variance?.let { startProjection ->
            val valueString = when (val value = this.type) {
                // A null type still renders, as the text null, through Kotlin's toString on a
                // nullable value.
                null -> value.toString()
                else -> value.toString()
            }
            when (startProjection) {
                KVariance.INVARIANT -> valueString
                KVariance.IN -> "in $valueString"
                KVariance.OUT -> "out $valueString"
            }
        } ?: "*" }
        4 -> {
            // The argument must be a Long; a boxed Int here fails the cast.
            val value = p1 as Long
            (target as Callback).invoke(value)
        }
        // Only tabs 0 and 8 change the pager's bottom margin; every other value leaves the layout
        // untouched.
        5 -> {
            val tab: Int = p1 as Int
            val isPhotoMode: Boolean = MediaBrowseActivity.isPhotoMode
            val activity = target as MediaBrowseActivity
            when (tab) {
                0 -> {
                    val layoutParams2: Any = (activity.binding as ActivityMediaBrowseBinding).vpGridFragments.getLayoutParams()
                    // Margins change only for ConstraintLayout params; any other params type is
                    // skipped without error.
                    if (layoutParams2 is ConstraintLayout.LayoutParams) {
                        val layoutParams: ConstraintLayout.LayoutParams = layoutParams2 as ConstraintLayout.LayoutParams
                        // For example, a mini player height of 120 with
                        // AppSettings.navigationBarHeight of 20 gives a margin of 100.
                        val bottomMargin: Int = (activity.binding as ActivityMediaBrowseBinding)
                            .browseMediaMiniPlayer
                            .getHeight() - AppSettings.navigationBarHeight
                        // Mutating the params object alone does not relayout the pager; passing it
                        // back through setLayoutParams on the next line requests the new layout.
                        layoutParams.bottomMargin = bottomMargin
                        (activity.binding as ActivityMediaBrowseBinding).vpGridFragments.setLayoutParams(layoutParams)
                    }
                }
                8 -> {
                    val layoutParams3: Any = (activity.binding as ActivityMediaBrowseBinding).vpGridFragments.getLayoutParams()
                    if (layoutParams3 is ConstraintLayout.LayoutParams) {
                        val layoutParams4: ConstraintLayout.LayoutParams = layoutParams3 as ConstraintLayout.LayoutParams
                        // Clears the margin so the pager sits against its bottom constraint with
                        // no gap.
                        layoutParams4.bottomMargin = 0
                        (activity.binding as ActivityMediaBrowseBinding).vpGridFragments.setLayoutParams(layoutParams4)
                    }
                }
                else -> {}
            }
        }
        6 -> {
            val checked: Boolean = p1 as Boolean
            // true maps to the allow event name and false to the deny one.
            val eventName: String = if (checked) {
                "click_notification_guide_allow"
            } else {
                "click_notification_guide_deny"
            }
            // The same empty bundle goes to both loggers, so the event carries no parameters.
            val bundle: Bundle = Bundle()
            AnalyticsManager.logEvent(eventName, bundle)
            // Both logs are written before the choice is forwarded to the DispatchLambda target,
            // so they happen even if that call throws.
            EventLogger.logEvent(bundle, eventName)
            (target as DispatchLambda).invoke(checked)
        }
        7 -> {
            val v: View = p1 as View
            val preFillName: String = SaveRemoteActivity.preFillName
            val activity = target as SaveRemoteActivity
            // Coming from home renames an existing remote and logs an edit event; otherwise a new
            // DeviceInfo is built and stored.
            if (SaveRemoteActivity.isFromHome) {
                activity.viewModel
                val str: String = SaveRemoteActivity.deviceId
                val name = (activity.binding as ActivitySaveRemoteBinding).inputName.text?.toString().orEmpty()
                val registry = BrandMapper.registry
                // When nothing is stored under deviceId, nothing is renamed or cached, yet the
                // success event is still logged and the activity still finishes.
                var new: DeviceInfo? = registry.get(str)
                if (new != null) {
                    new.name = name
                    // A second lookup by the entry's own deviceId copies the new name and
                    // lastConnectedTime onto whatever is stored there; when that id equals the key
                    // it is the same object.
                    val r2 = registry.get(new.deviceId)
                    if (r2 != null) {
                        r2.name = new.name
                        r2.lastConnectedTime = new.lastConnectedTime
                    }
                    DeviceCacheControl.updateDevice(new)
                }
                // Mode 2 is logged as an IR remote, and any other mode as wifi.
                if (2 == SaveRemoteActivity.mode) {
                    activity.viewModel
                    val deviceId = SaveRemoteActivity.deviceId
                    val split = ZalvaTecManager.splitIrDeviceId(deviceId)
                    // An empty split skips the event entirely; otherwise user_status joins the
                    // first part and the typed name length, so a first part abc with name Den
                    // gives ir_abc_3.
                    if (split.isNotEmpty()) {
                        val eventName7 = "save_remote_edit_success"
                        val size = (activity.binding as ActivitySaveRemoteBinding).inputName.text.length
                        val bundle7 = bundleOf("connect_state" to "ir",
                            "user_status" to ("ir_" + split[0] + "_" + size))

                        AnalyticsManager.logEvent(eventName7, bundle7)
                        EventLogger.logEvent(bundle7, eventName7)
                    }
                } else {
                    val eventName8 = "save_remote_edit_success"
                    val index = SaveRemoteActivity.deviceIndex
                    // Indexes 1 to 12 map to a brand, and any other index gives null.
                    val enum = when (index) {


                        1 -> DeviceBrand.SAMSUNG_TIZEN
                        2 -> DeviceBrand.SAMSUNG_LEGACY
                        3 -> DeviceBrand.LG_NetCAST
                        4 -> DeviceBrand.LG_WEBOS
                        5 -> DeviceBrand.ROKU
                        6 -> DeviceBrand.VIZIO
                        7 -> DeviceBrand.SONY_LEGACY
                        8 -> DeviceBrand.AMAZON
                        9 -> DeviceBrand.APPLE
                        10 -> DeviceBrand.OTHER_TIZEN
                        11 -> DeviceBrand.GOOGLE_TV
                        12 -> DeviceBrand.HISENSE
                        else -> null
                    }
                    // When brandName returns null the label falls back to None, so that case with
                    // a five-character name logs wifi_None_5.
                    val name1 = BrandMapper.brandName(enum) ?: "None"
                    val size = (activity.binding as ActivitySaveRemoteBinding).inputName.text.length
                    val bundle7 = bundleOf("connect_state" to "wifi",
                        "user_status" to ("wifi_" + name1 + "_" + size))

                    AnalyticsManager.logEvent(eventName8, bundle7)
                    EventLogger.logEvent(bundle7, eventName8)
                }
                // Only the edit path calls finish here; the save path below does not finish the
                // activity in this branch.
                activity.finish()
            } else {
                activity.viewModel
                val deviceId = SaveRemoteActivity.deviceId
                val deviceIndex = SaveRemoteActivity.deviceIndex
                val name2 = (activity.binding as ActivitySaveRemoteBinding).inputName.text?.toString().orEmpty()
                val connectType = SaveRemoteActivity.mode

                // The record is built with one clock read, and lastConnectedTime is then set from
                // a second one.
                val new = DeviceInfo(deviceIndex, deviceId, connectType, name2, System.currentTimeMillis())
                new.lastConnectedTime = System.currentTimeMillis()
                val id = new.deviceId

                // Mode 1 scans every device from getAllDevices; if several share the id the last
                // one wins, and with none connectionState stays as constructed.
                if (1 == connectType) {
                    val connList = UniversalDeviceControl.getAllDevices()
                    val iterator = connList.iterator()
                    while (iterator.hasNext()) {
                        val any = iterator.next() as RemoteDevice
                        if (any.id == id) {
                            new.connectionState = any
                        }
                    }
                }
                BrandMapper.registry.put(id, new)
                DeviceCacheControl.addDevice(new)

                // Mode 2, or a rate prompt not allowed for this place, records a SAVE_REMOTE
                // action; otherwise showRate runs and no action is tracked.
                if (2 == SaveRemoteActivity.mode || !RateUtils.canShowRate("TRIGGER_PLACE_SAVE_REMOTE")) {
                    ActionTracker.track(ActionTracker.ActionType.SAVE_REMOTE, ViewModelAction(activity, 8), 2)
                } else {
                    activity.showRate()
                }
            }
        }
        else -> {
            // Any tag outside 0 to 7 copies the target's OooO0O0 value into the argument's OooO0O0
            // field.
            val list = (target as oO000O.ooOO_2).OooO0O0;
            (p1 as oO000O0o.OooO00o_2).OooO0O0 = list
        }
        }
        // Branches without their own return end here and yield Unit.
        return Unit
    }
}

/*
 * A function object whose behaviour is chosen by the integer type given at construction, and whose
 * invoke casts both the stored target and its argument to what that case expects. Type 0 places a
 * list of placeables and is the placement block built by ListRenderer.Policy. Type 1 handles a
 * failed purchase by logging one event to two analytics sinks and showing a throttled toast. Type
 * 2 maps the remote device's brand to a touchpad event name and forwards a key. Any other type
 * fills a serial descriptor for a polymorphic serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.actions

import android.widget.Toast
import androidx.compose.ui.layout.Placeable
import androidx.core.os.bundleOf as FirebaseBundle
import app.eventlog.EventLogger
import ui.shadow.AppContextHolder
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import remote.market.analytics.AnalyticsManager
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import java.util.ArrayList

/**
 * The type and target must match: a target of the wrong class throws ClassCastException at the
 * cast in invoke, so type 0 needs an ArrayList of Placeable, 1 a BillingActivity, 2 a
 * RemoteFragment and the rest a PolymorphicSerializer.
 */
class ActionHandler(private val target: Any, private val type: Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                val scope = p as Placeable.PlacementScope
                val placeables = target as ArrayList<*>
                for (index in 0 until placeables.size) {
                    // Every child goes to offset (0, 0), so all placeables overlap at the parent's
                    // origin.
                    with(scope) { (placeables[index] as Placeable).place(0, 0) }
                }
            }
            1 -> {
                val fromSystem1 = p as Boolean
                // Only a false argument reaches the logging and toast, and true does nothing.
                if (!fromSystem1) {
                    // The same bundle goes to both loggers, so each receives an identical reason
                    // key and value.
                    val bundle = FirebaseBundle(Pair<String, String>("subscribe_failed_reason", "google"))
                    AnalyticsManager.logEvent("cancel_offer_pop_sub", bundle)
                    EventLogger.logEvent(bundle, "cancel_offer_pop_sub")
                    val reason = (target as BillingActivity).getString(R.string.string_payment_failure)
                    val duration = Toast.LENGTH_SHORT
                    // At most one toast every two seconds
                    if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                        // The timestamp is stored before the toast is shown, so a call at 11500
                        // after one at 10000 sees 1500 < 2000 and shows nothing.
                        AppContextHolder.lastToastTime = System.currentTimeMillis()
                        Toast.makeText(AppContextHolder.appContext, reason, duration).show()
                    }
                }
            }
            2 -> {
                val nth = p as Int
                target as RemoteFragment
                val modelBrand = target.remoteDevice
                // A null device or brand gives a null ordinal and falls to the empty name, as does
                // any unlisted ordinal. Ordinals 1, 7 and 13 share one name.
                val logViewName = when (modelBrand?.brand?.ordinal) {
                    0 -> "roku_click_remote_touchpad"
                    1, 7, 13 -> "samsung_click_remote_touchpad"
                    2 -> "fire_click_remote_touchpad"
                    6 -> "apple_click_remote_touchpad"
                    14 -> "hisense_click_remote_touchpad"
                    9 -> "vizio_click_remote_touchpad"
                    10 -> "sony_click_remote_touchpad"
                    11 -> "gogle_click_remote_touchpad"
                    else -> ""
                }
                // The Int argument is passed on unchanged with the chosen name and true.
                target.sendKeyEvent(nth, logViewName, true)
            }
            else -> {
                // This branch takes every type other than 0, 1 and 2, negative values included.
                val builder = p as ClassSerialDescriptorBuilder
                // Elements are added in order, "type" first and then "value", so their indices are
                // 0 and 1.
                builder.element("type", String.serializer().descriptor)
                val signature = target as PolymorphicSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${signature.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL
                    )
                )
                // The annotations come from the target's own descriptor, so the built descriptor
                // carries the same ones.
                builder.annotations = signature.descriptor.annotations
            }
        }
    }
}

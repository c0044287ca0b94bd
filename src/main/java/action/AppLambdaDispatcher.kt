/*
 * Implements a one-argument function whose behaviour is chosen by the `variant` given at
 * construction. Variant 0 builds a `ConnectionInfo` from composition locals. Variant 1 does
 * nothing, and variant 2 tests a node. Variant 3 restores a saved list into an `AlignmentKind`,
 * variant 4 sends a "play" mirror request, and variant 5 inflates a device-item view. Any other
 * variant turns a DataStore `CorruptionException` into empty session defaults.
 */
package action

import com.dalvevan.universal.remote.UniversalApplication
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.CorruptionException
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.firetv.MirrorInterface
import intl.AlignmentKind
import intl.ItemEntry
import firetv.mirror.FireTvMirrorManager
import platform.CompositionLocals
import remote.common.network.HttpClient
import remote.common.utils.DeviceUtils
import app.compose.runtime.ComposeScope
import sessions.SessionDefaults
import device.DeviceEvent
import app.ads.ComposerCore
import text.EmptyNode
import app.ads.FieldDescriptors
import unit.LayoutContext

class AppLambdaDispatcher(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val composeScope = p1 as ComposeScope
                val context = composeScope.get(LocalContext) as Context
                val scrollContainerInfo = composeScope.get(CompositionLocals.layoutContext) as LayoutContext
                val defaultConfiguration = composeScope.get(OverscrollLocals.defaultConfiguration) as OverscrollSettings?

                return if (defaultConfiguration != null) {
                    ConnectionInfo(context, scrollContainerInfo, defaultConfiguration.glowColor, defaultConfiguration.drawPadding)
                } else {
                    null
                }
            }
            1 -> {
                // The event is cast but not used, and the result is always `Unit`.
                val event = p1 as DeviceEvent?
                return Unit
            }
            2 -> {
                val node = p1 as ComposerCore.Node?
                return node !is EmptyNode
            }
            3 -> {
                val list = p1 as List<Any?>
                // Presized to the input length, because each input item produces exactly one
                // entry.
                val transformedList = ArrayList<ItemEntry>(list.size)
                for (item in list) {
                    val kStrVal = item
                    var value: ItemEntry? = null
                    // Items that are null or false skip restoring and leave `value` null. The `!!`
                    // below then throws, so every item must restore to a non-null entry.
                    if (kStrVal != false && kStrVal != null) {
                        value = (FieldDescriptors.itemConverter.restore as (Any?) -> Any?).invoke(kStrVal) as ItemEntry?
                    }
                    transformedList.add(value!!)
                }
                return AlignmentKind(transformedList)
            }
            4 -> {
                val timestamp = p1 as Long?
                val params = hashMapOf("action" to "play")
                params.put("sender_id", DeviceUtils.getDeviceId(UniversalApplication.instance))
                params.put("sender_type", "android")
                params.put("test", "false")
                params.put("trial", "false")
                params.put("trial_duration", "0")
                params.put("watermark", "false")
                // The address is plain HTTP on the mirror manager's current `eventTag` and `port`,
                // so both must be set before this variant runs.
                val baseUrl = "http://${FireTvMirrorManager.eventTag}:${FireTvMirrorManager.port}/"
                return HttpClient.create(baseUrl, MirrorInterface::class.java).mirror(params)
            }
            5 -> {
                val context = p1 as Context
                // Inflated with no parent and `attachToRoot` false: the caller must add the view
                // itself, and layout params from the root element are not applied until it does.
                return LayoutInflater.from(context).inflate(R.layout.layout_connect_device_item_view, null, false)
            }
            else -> {
                val exception = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                // The error is logged as a warning and replaced by empty defaults instead of being
                // rethrown.
                return SessionDefaults.empty
            }
        }
    }
}

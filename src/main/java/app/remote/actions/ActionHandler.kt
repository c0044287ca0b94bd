/*
 * Dispatches on caseId, casting target and the argument to the types each case needs, so a caseId
 * must always be paired with the matching target. Case 0 copies the node's cached text layout
 * result with a new style into a caller's list. Case 1 handles the closed failed-infrared-test
 * choice: it either restarts the test or opens the connect screen. Case 2 reports a volume
 * capability flag for a device handle. Case 3 builds the preference migration list, and any other
 * id stores the argument in a Ref.
 */
package app.remote.actions

import androidx.compose.ui.graphics.Color
import android.content.Context
import androidx.compose.foundation.text.modifiers.OooO0O0_2
import androidx.core.os.bundleOf
import androidx.datastore.preferences.SharedPreferencesMigration
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import app.firetv.remote.RemoteCommands
import device.DeviceEvent
import device.DeviceEvent2
import kotlin.jvm.internal.Ref
import app.eventlog.EventLogger
import androidx.compose.ui.text.TextLayoutInput as OoooOOo_2
import androidx.compose.ui.text.TextLayoutResult as OoooOo0_2
import app.util6.PreferenceStore
import remote.market.analytics.AnalyticsManager

class ActionHandler(val target: Any?, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Every cast here is unchecked, so a mismatched target or argument throws
        // ClassCastException. Ids 0 to 3 have their own branch; any other id writes p1 into the
        // Ref target, overwriting its earlier element, and returns Unit.
        when (caseId) {
            0 -> {
                // The caller's list is the output: this branch adds at most one result to it.
                val textLayoutResults = p1 as MutableList<Any?>
                val node = target as OooO0O0_2
                var copied: OoooOo0_2? = null
                // With no cached layout nothing is added and false is returned.
                val layout = node.o000O000().OooOOO
                if (layout != null) {
                    // Same layout input as the cached one, only the style is replaced
                    val input = layout.layoutInput
                    val text = input.text
                    // Color.Unspecified leaves the copied style without a set color, whatever
                    // color the node's style had.
                    val style = node.Oooo0o0.copy(color = Color.Unspecified)
                    val density = input.density
                    val layoutDirection = input.layoutDirection
                    val placeholders = input.placeholders
                    val maxLines = input.maxLines
                    val softWrap = input.softWrap
                    val overflow = input.overflow
                    val fontFamilyResolver = input.fontFamilyResolver
                    val constraints = input.constraints
                    val newInput = OoooOOo_2(
                        text, style, placeholders, maxLines, softWrap, overflow,
                        density, layoutDirection, fontFamilyResolver, constraints
                    )
                    // The cached multiParagraph and size are reused as they are, so nothing is
                    // measured again; only the input differs from the cached result.
                    copied = OoooOo0_2(newInput, layout.multiParagraph, layout.size)
                    textLayoutResults.add(copied)
                }
                // True exactly when a result was appended.
                return copied != null
            }
            1 -> {
                val retry = p1 as Boolean
                val activity = target as InfraredRemoteTestActivity
                if (retry) {
                    // The index is reset before updateSwitchState, so the refreshed switch state
                    // matches the first position.
                    activity.currentIndex = 0
                    activity.updateSwitchState()
                    val bundle = bundleOf("user_status" to "retry")
                    // Both branches log the same event name and differ only in user_status; each
                    // goes to AnalyticsManager and to EventLogger, which takes its arguments in
                    // the reverse order.
                    AnalyticsManager.logEvent("ir_remote_test_close_failed", bundle)
                    EventLogger.logEvent(bundle, "ir_remote_test_close_failed")
                } else {
                    val bundle = bundleOf("user_status" to "try_wifi_remote")
                    AnalyticsManager.logEvent("ir_remote_test_close_failed", bundle)
                    EventLogger.logEvent(bundle, "ir_remote_test_close_failed")
                    // The currentPosition value tags the connect screen as opened from a failed
                    // infrared test.
                    ConnectActivity.Launcher2.start(activity, currentPosition = "ir_test_failed_into_wifi")
                }
                return Unit
            }
            2 -> {
                val supported = p1 as Boolean
                val handle = target as String
                // The flag is sent as a custom device event at the VOLUME_CAPABILITY pairing step.
                RemoteCommands.notifyStatus(handle, DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT, DeviceEvent.PairingStep.VOLUME_CAPABILITY, supported)
                return Unit
            }
            3 -> {
                val context = p1 as Context
                // prefsName may be null.
                val name = (target as PreferenceStore).prefsName
                // Always a single migration, reading the SharedPreferences file named by the
                // store.
                // Android names a file opened without a name "null".
                return listOf(SharedPreferencesMigration(context, name ?: "null"))
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = p1
                return Unit
            }
        }
    }
}

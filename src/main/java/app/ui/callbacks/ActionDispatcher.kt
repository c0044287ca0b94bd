/*
 * Dispatches one of two callbacks chosen by kind. Kind 0 handles a tap on a LocalMediaItem in
 * MediaBrowseActivity. After the feature check it finds the tapped group's items by the entry's
 * key, stops the latest mirror session unless mirroring is disconnected, and runs a
 * MediaBrowseClickAction; on Android 13 and later that action may first wait on a
 * notification-permission dialog. Other kinds treat activity and entry as KSerializers and add
 * their descriptors to a descriptor builder.
 */
package app.ui.callbacks

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import action.MultiActionFunction
import app.callbacks.CompletionHandler
import app.eventlog.EventLogger
import androidx.core.content.ContextCompat
import app.ui2.NotificationPermissionPreLaunchDialog
import app.consent.DeviceFeatureHelper
import app.consent.TroasCache
import kotlin.Function1 as ResultCallback2
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorManager
import remote.common.media.local.LocalMediaItem
import remote.market.analytics.AnalyticsManager
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.KSerializer

class ActionDispatcher(
    private val kind: Int,
    private val activity: Any,
    private val entry: Any,
) : ResultCallback2<Any?, Any?> {

    /**
     * p1 must be a LocalMediaItem for kind 0 and a ClassSerialDescriptorBuilder otherwise, or the
     * cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val item = p1 as LocalMediaItem
            val act = activity as MediaBrowseActivity
            if (DeviceFeatureHelper.checkFeatureSupported(
                    act,
                    act.supportFragmentManager,
                    "mediaBrowser",
                    true,
                    MediaBrowseActivity.isFromRemoteCenter
                )
            ) {
                val grouped = act.viewModel.groupedMedia
                val category = if (grouped != null) {
                    // A null groupedMedia, or a key with no items, ends the tap with no effect.
                    grouped.getItems((entry as Map.Entry<*, *>).key as String)
                } else null
                if (category != null) {
                    val mirrorState = MirrorManager.getConnectionState()
                    // Mirroring is stopped before casting; if there is no latest session, or its
                    // id is missing from sessionsById, nothing is stopped.
                    if (MirrorConnectionState.DISCONNECTED !== mirrorState) {
                        val session = MirrorManager.getLatestSession()
                        if (session != null) {
                            val sid = session.id
                            MirrorManager.sessionsById[sid]?.stop()
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickAction = MediaBrowseClickAction(act, item, category as ArrayList<LocalMediaItem>)
                    // Before API 33 POST_NOTIFICATIONS is not a runtime permission, so the action
                    // runs at once.
                    if (Build.VERSION.SDK_INT < 33) {
                        clickAction.invoke()
                    } else {
                        // On Android 13+ the notification permission is asked for before running the click action
                        if (TroasCache.spUtils.prefs.getBoolean("SP_HAS_REQUESTED_NOTIFICATION_PERMISSION", false)) {
                            clickAction.invoke()
                        } else if (ContextCompat.checkSelfPermission(act, Manifest.permission.POST_NOTIFICATIONS) == 0) {
                            clickAction.invoke()
                        } else {
                            // The action is not run directly in this branch; the dialog's result
                            // reaches a CompletionHandler holding it, through MultiActionFunction.
                            val callback = CompletionHandler(1, clickAction, act)
                            val dialog = NotificationPermissionPreLaunchDialog()
                            val answer = MultiActionFunction(callback, 3)
                            dialog.callback = { granted -> answer.invoke(granted) }
                            val bundle = Bundle()
                            AnalyticsManager.logEvent("notification_guide_display", bundle)
                            EventLogger.logEvent(bundle, "notification_guide_display")
                            dialog.show(act.supportFragmentManager, "Permission-PreLaunch-Dialog")
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // Element order puts "first" before "second".
            builder.element("first", (activity as KSerializer<*>).descriptor)
            builder.element("second", (entry as KSerializer<*>).descriptor)
            Unit
        }
    }
}

/*
 * Implements several one-argument callbacks in one class, and every branch returns Unit. Kind 0
 * runs a media-browse action directly or first shows a notification-permission dialog. Kind 1
 * syncs the mirror audio switch and setting. Kind 2 drops a scheduled action key. Any other kind
 * removes a pending handler callback.
 */
package app.ui.callbacks

import android.os.Bundle
import action.queue.ActionScheduler
import app.actions.ActionDispatcher
import app.eventlog.EventLogger
import app.ui.layout.ActionCallback
import app.ui2.NotificationPermissionRequiredDialog
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import disposables.HandlerDisposable
import kotlin.Function1 as ResultCallback2
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.ConnectionViewModel

// kind selects which callback body runs; receiver and extra depend on it
class MultiActionCallback(
    private val kind: Int,
    private val receiver: Any?,
    private val extra: Any?
) : ResultCallback2<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val flag = param as Boolean
                val function0 = receiver as MediaBrowseClickAction
                // True runs the action at once. False logs a display event and shows the
                // permission dialog, whose callback wraps an ActionDispatcher built from the same
                // action and activity.
                if (flag) {
                    function0.invoke()
                } else {
                    val activity = extra as MediaBrowseActivity
                    val runnable = ActionDispatcher(2, function0, activity)
                    val defaultConfirmDialog = NotificationPermissionRequiredDialog()
                    defaultConfirmDialog.callback = ActionCallback(runnable, 3)
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("notification_supplement_display", bundle)
                    EventLogger.logEvent(bundle, "notification_supplement_display")
                    defaultConfirmDialog.show(activity.supportFragmentManager, "Permission-Required-Dialog")
                }
            }
            1 -> {
                val mirrorConnected = param as Boolean
                val thiz = receiver as MirrorActivity
                val audioNeedsConnect = mirrorConnected
                (thiz.getBinding()).mirrorAudioSwitch.isChecked = mirrorConnected
                // The switch state and the audio setting both follow the incoming value before the
                // extra callback is invoked.
                thiz.viewModel
                ConnectionViewModel.setMirrorAudioEnabled(audioNeedsConnect)
                (extra as CastSession2).invoke()
            }
            2 -> {
                val removedId = param as Long?
                val actionIds = ActionScheduler.actionIds
                val actionKey = receiver as String
                // The key is removed only when the reported id equals the id captured at creation.
                // Example: captured 7 and reported 7 removes it, while reported 5 keeps it; two
                // nulls also match.
                val scheduledId = extra as Long?
                if (scheduledId == removedId) {
                    actionIds.remove(actionKey)
                }
            }
            else -> {
                val e = param as Throwable?
                (receiver as HandlerDisposable).handler.removeCallbacks(extra as Runnable)
            }
        }
        return Unit
    }
}

package app.factories

import android.os.Bundle
import app.callbacks.MirrorPermissionHandler
import app.eventlog.EventLogger
import app.ui.layout.ActionCallback
import app.ui2.NotificationPermissionRequiredDialog
import com.dalvevan.universal.remote.ui.MirrorActivity
import remote.market.analytics.AnalyticsManager

/**
 * The result of the POST_NOTIFICATIONS request made before mirroring starts (kind 2, built by
 * DispatchLambda kind 4): a grant runs [action] at once; a refusal shows the "permission
 * required" dialog, whose answer goes to MirrorPermissionHandler (yes asks once more, and [action]
 * runs whatever the answer; no runs [action] without the permission). This is the mirror screen's
 * twin of MultiActionCallback kind 0 on the media browser.
 */
class CallbackWrapper(
    @JvmField val kind: Int,
    @JvmField val action: () -> Any?,
    @JvmField val activity: MirrorActivity,
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val granted = result as Boolean
        if (granted) {
            action()
            return
        }
        val dialog = NotificationPermissionRequiredDialog()
        dialog.callback = ActionCallback(MirrorPermissionHandler(3, action, activity), 3)
        // The same bundle goes to both event loggers.
        val bundle = Bundle()
        AnalyticsManager.logEvent("notification_supplement_display", bundle)
        EventLogger.logEvent(bundle, "notification_supplement_display")
        dialog.show(activity.supportFragmentManager, "Permission-Required-Dialog")
    }
}

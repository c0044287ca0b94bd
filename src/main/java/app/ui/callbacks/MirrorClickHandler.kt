/*
 * Handles a tap on the screen-mirror entry of a `MirrorFragment`. It logs the same empty bundle to
 * two event sinks and may open billing. It records a mirror action for every brand but one. It
 * then queues an activity action under a fixed flag, so repeated taps leave at most one entry
 * queued.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import action.ActivityAction2 as ActivityAction
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.ads3.ActionTracker
import app.eventlog.EventLogger
import brand.DeviceBrand
import kotlin.Function1 as ResultCallback2
import com.dalvevan.universal.remote.ui.MirrorFragment
import remote.market.analytics.AnalyticsManager

class MirrorClickHandler(
    val host: MirrorFragment
) : ResultCallback2<View, Unit> {
    override fun invoke(view: View) {
        with(host) {
            // 埋点
            val bundle = Bundle()
            AnalyticsManager.logEvent("user_click_screen_mirror", bundle)
            EventLogger.logEvent(bundle, "user_click_screen_mirror")

            // Billing opens only when all three checks pass. The method does not return
            // afterwards, so the mirror action is still queued behind it.
            if (!viewModel.isPremium() && viewModel.isBillingEnabled() && !viewModel.hasFreeTrial()) {
                OpenBillingAction(context, "click_screen_mirroring").invoke()
            }
            // A null connected device also passes this check, so the action is tracked when
            // nothing is connected.
            if (viewModel.connectedDevice()?.brand != DeviceBrand.SONY_LEGACY) {
                ActionTracker.track(ActionTracker.ActionType.MIRROR)
            }

            val flag = "MirrorActivity"
            // Deduplicates by flag: a second tap while the first action waits in the scheduler
            // adds nothing.
            if (!ActionScheduler.isActionQueued(flag)) {
                ActionScheduler.enqueue(
                    QueuedAction(
                        ActivityAction(this, 4),
                        DialogPriority.PRIORITY_5,
                        flag,
                        null
                    )
                )
            }
        }
    }
}

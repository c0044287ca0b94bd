/*
 * Handles taps on cast video buttons, chosen by the flag given at construction. Flag 0 runs a
 * feature check and may queue a billing screen instead. Otherwise it animates the button and calls
 * onPause on the current cast source. Any other flag opens the home or remote center with an
 * ActivityAction.
 */
package app.ui.callbacks

import android.view.View
import action.ActivityAction
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.cast.setup.SessionRegistry
import app.consent.DeviceFeatureHelper
import app.consent.UiUtils
import app.purchase.SubscriptionManager
import app.util6.animateScale
import brand.DeviceBrand
import com.dalvevan.universal.remote.ui.CastVideoActivity

/**
 * Click listener for cast video UI buttons.
 *
 * Flag 0 handles the volume button; any other flag opens the home or remote screen.
 */
class VideoCastClickListener(
    private val activity: CastVideoActivity,
    private val flag: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                val act = activity
                if (DeviceFeatureHelper.checkFeatureSupported(
                        act,
                        act.supportFragmentManager,
                        "CastVideo",
                        true,
                        false
                    )
                ) {
                    // The billing gate skips Amazon devices; a null selected device has a null
                    // brand, so it is not treated as Amazon.
                    if (!SubscriptionManager.shouldRemoveAds() && DeviceBrand.AMAZON != activity.selectedDevice
                            ?.brand && !SubscriptionManager.hasAnyPurchase() && SubscriptionManager.shouldHideAds()
                    ) {
                        // The "BillingActivity" tag stops a second tap from queueing another
                        // billing action while one is waiting.
                        if (ActionScheduler.isActionQueued("BillingActivity")) {
                            return
                        }
                        ActionScheduler.enqueue(
                            QueuedAction(
                                OpenBillingAction(
                                    activity,
                                    "video_cast_player"
                                ),
                                DialogPriority.PRIORITY_20,
                                "BillingActivity",
                                null
                            )
                        )
                        return
                    }
                    // The animation runs before the cast state check, so it plays even when there
                    // is no cast state.
                    v!!.animateScale(1.0f, 1.3f, 100, ViewAnimatorListener(v, 0))
                    if (activity.viewModel!!.getCastState() != null) {
                        CastVideoActivity.reportCastEvent("cast_video_player_volume")
                        val sessions = SessionRegistry.sessions
                        // onPause is called only when there is a current session, and
                        // currentSourceId is then expected to be non-null.
                        if (sessions.getCurrentSession() != null) {
                            val sourceId = sessions.currentSourceId!!
                            sessions.castImpl.onPause(sourceId)
                        }
                    }
                }
            }

            else -> {
                val action = ActivityAction(activity, 5)
                // The action runs only if openHomeOrRemoteCenter calls the lambda.
                UiUtils.openHomeOrRemoteCenter(activity) { action.invoke() }
            }
        }
    }
}

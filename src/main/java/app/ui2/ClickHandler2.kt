/*
 * Routes one click to one of five screens, chosen by the integer type given at construction. Each
 * branch casts the stored target to the matching dialog or activity and calls its members. Type 0
 * sends a null response and closes, and 1 sets the rating to 1 and submits it. Type 2 stops the
 * infrared test countdown, logs an event for the current step and moves on. Type 3 queues the
 * billing screen, and any other value toggles a troubleshooting topic. Type and target must agree,
 * or the click throws ClassCastException.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.ui.callbacks.OpenBillingAction
import com.dalvevan.universal.remote.databinding.ActivityTroubleshootBinding
import com.dalvevan.universal.remote.ui.InfraredTestActivity
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import remote.market.analytics.AnalyticsManager
import app.eventlog.EventLogger

class ClickHandler2(
    val target: Any, val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with((target as ResponseBottomDialog)) {
                    onSubmit?.invoke(null)
                    dismiss()
                }
            }

            1 -> {
                with((target as RateUsDialog)) {
                    rating = 1
                    submitRating()
                }
            }

            2 -> {

                with((target as InfraredTestActivity)) {
                    // The countdown is cancelled and the action text reset with 0 before the step
                    // logic runs, so a manual advance doesn't leave the timer running.
                    countDownTimer?.cancel()
                    updateActionText(0)
                    // Only steps 1 and 2 log an event, each with an empty bundle. Any other step
                    // goes straight to navigateByStep.
                    when (currentStep) {
                        1 -> {
                            val bundle = Bundle().apply {

                            }

                            AnalyticsManager.logEvent("ir_test_click_check_ir_next", bundle)
                            EventLogger.logEvent(
                                bundle,
                                "ir_test_click_check_ir_next"
                            )
                        }


                        2 -> {
                            val bundle = Bundle().apply {

                            }
                            AnalyticsManager.logEvent("ir_test_try_wifi", bundle)
                            EventLogger.logEvent(
                                bundle,
                                "ir_test_try_wifi"
                            )
                        }
                    }
                    navigateByStep()
                }

            }

            3 -> {
                with((target as SaveRemoteActivity)) {
                    // The queue check on the key BillingActivity stops repeated taps from queuing
                    // the billing action more than once. The same string is the action's key
                    // below.
                    if (!ActionScheduler.isActionQueued("BillingActivity")) {
                        ActionScheduler.enqueue(
                            QueuedAction(
                                OpenBillingAction(
                                    this,
                                    "save_remote"
                                ), DialogPriority.PRIORITY_20, "BillingActivity", null
                            )
                        )
                    }
                }
            }

            else -> with(target as TroubleshootActivity) {
                // Every type outside 0 to 3 lands here, so an unexpected value only works if the
                // target is a TroubleshootActivity.
                toggleTopics((getBinding() as ActivityTroubleshootBinding).topic2ChildTitle5Icon)
            }
        }
    }
}

/*
 * Runs one of several actions chosen by the index given at construction: 0 creates a Worker, 1
 * starts AdLoader2 loading, 2 runs the consent step, and any other value returns NoOp.instance. In
 * the consent step, each branch except the one that shows the form completes the GDPR_TAG action
 * itself.
 */
package app.discovery

import android.app.Activity
import app.binding.ActivityHolder
import app.consent.ConsentDismissListener
import app.consent.ConsentState
import app.purchase.SubscriptionManager
import app.tasks3.StartupTask
import app.ui.callbacks.BindingAdActivity
import app.util6.MainThreadRunner
import action.queue.ActionScheduler
import com.google.android.ump.ConsentForm
import app.ads.AdLoader2
import common.NoOp
import work.Worker

class ConsentInvoker(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> return Worker()
            1 -> {
                AdLoader2.load()
                return Unit
            }
            2 -> {
                // A user with any purchase skips the form, and the action completes at once.
                if (SubscriptionManager.getHasAnyPurchase()) {
                    ActionScheduler.completeAction("GDPR_TAG")
                } else {
                    val activity: Activity? = ActivityHolder.currentActivityOrNull()
                    // Only a BindingAdActivity can host the consent form
                    if (activity != null && activity !is BindingAdActivity<*>) {
                        ActionScheduler.completeAction("GDPR_TAG")
                        // The action is completed first, then StartupTask(1) is posted to the main
                        // handler to run 5 seconds later.
                        MainThreadRunner.mainHandler.postDelayed(StartupTask(1), 5000L)
                    } else {
                        val form: ConsentForm? = ConsentState.consentForm
                        // A null activity also reaches this branch and ends in the else below; the
                        // form is shown only on a live, non-finishing activity once a form is
                        // stored.
                        if (activity != null && !activity.isDestroyed && !activity.isFinishing && form != null) {
                            form.show(activity, ConsentDismissListener(activity))
                        } else {
                            ActionScheduler.completeAction("GDPR_TAG")
                        }
                    }
                }
                return Unit
            }
            else -> return NoOp.instance
        }
    }

    /**
     * The flag is ignored; this constructor always builds the consent-step invoker with index 2.
     */
    constructor(flag: Boolean) : this(2)
}

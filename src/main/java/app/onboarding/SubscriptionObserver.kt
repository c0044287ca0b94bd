/*
 * Reacts to purchase status updates during onboarding. Once the tutorial is at step 4 and a
 * purchase exists, it logs a success event to both AnalyticsManager and EventLogger. It then shows
 * a throttled success toast and calls the complete callback. Both the event name and the callback
 * argument depend on whether stepProgressState is 1.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.R
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.PurchaseViewModel
import remote.viewmodel.TutorialBackViewModel
import ui.shadow.AppContextHolder

class SubscriptionObserver(
    private val activity: Activity,
    private val billingViewModel: PurchaseViewModel,
    private val complete: (Boolean) -> Unit,
    private val onboardingViewModel: TutorialBackViewModel
) : Observer<Long> {
    override fun onChanged(value: Long) {
        val context: Context = activity
        // Updates that arrive at any other tutorial step are ignored.
        if (!onboardingViewModel.tutorialStep.intValue.equals(4)) {
            return
        }
        // Without any purchase, nothing happens, including no callback.
        if (SubscriptionManager.hasAnyPurchase()) {
            // A step progress of 1 selects the offer popup event name; any other value selects the
            // support one.
            if (onboardingViewModel.stepProgressState.intValue.equals(1)) {
                val bundle = Bundle()
                AnalyticsManager.logEvent("offer_pop_sub_success", bundle)
                EventLogger.logEvent(bundle, "offer_pop_sub_success")
            } else {
                val bundle2 = Bundle()
                AnalyticsManager.logEvent("support_sub_success", bundle2)
                EventLogger.logEvent(bundle2, "support_sub_success")
            }
            val message = context.getString(R.string.string_purchase_success)
            // Show the toast at most once every two seconds
            if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                // lastToastTime is shared through AppContextHolder, so the throttle covers every
                // toast that updates it. For example, a toast shown 1500 ms earlier suppresses
                // this one.
                AppContextHolder.lastToastTime = System.currentTimeMillis()
                // The toast uses the application context from AppContextHolder, not the activity.
                Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_SHORT).show()
            }
            // complete receives true exactly when step progress is 1, the same test that chose the
            // event name.
            complete.invoke(
                onboardingViewModel.stepProgressState.intValue
                    .equals(1)
            )
        }
    }
}

/*
 * Ends a restore attempt 1.4 seconds after it starts. When the countdown finishes, it clears the
 * restoring flag under the billing state's lock. It then sets VIP from whether any known SKU is
 * owned, and logs a click_restore event with the restore source to both analytics loggers.
 */
package app.purchase

import android.os.CountDownTimer
import androidx.core.os.bundleOf
import app.eventlog.EventLogger
import remote.market.analytics.AnalyticsManager

/**
 * Restore Timer
 * CountDownTimer for tracking restore purchase operation
 */
class RestoreTimer : CountDownTimer(1_400L, 700L) {
    override fun onTick(millisUntilFinished: Long) {
        // No-op - this timer is just used for timing only
    }

    override fun onFinish() {
        val state = BillingState
        val hasPurchased = SubscriptionManager.hasPurchased
        val hasAnyPurchase = SubscriptionManager.hasAnyPurchase()

        synchronized(state) {
            state.restoring = false
            state.dispatch(BillingState.BillingStateEvent.STOP)
            // VIP comes from hasAnyPurchase, so a one-time purchase counts as VIP as well as a
            // subscription.
            state.setVip(hasAnyPurchase)

            val source = state.restoreSource
            val params = bundleOf(
                Pair("source", source),
                Pair("vip_status", if (hasAnyPurchase) "vip" else "no vip")
            )
            AnalyticsManager.logEvent("click_restore", params)
            EventLogger.logEvent(params, "click_restore")
        }
    }
}

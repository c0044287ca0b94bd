/*
 * Reacts to purchase status changes on BillingActivity: nothing happens until SubscriptionManager
 * reports a purchase. After that, a throttled success toast is shown and the page closes. A
 * tutorial_pro page whose offer popup was clicked logs offer_pop_sub_success and just finishes.
 * Every other case stops the restore loading animation and finishes with redirect set to false.
 * The emitted status value is never read.
 */
package app.ui.callbacks

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import app.util6.cancelAnimation
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.BillingActivity
import remote.market.analytics.AnalyticsManager
import ui.shadow.AppContextHolder

class BillingStatusObserver(
    val activity: BillingActivity
) : Observer<Long> {
    override fun onChanged(status: Long) {
        activity.viewModel
        if (!SubscriptionManager.hasAnyPurchase()) {
            return
        }
        val message = activity.getString(R.string.string_purchase_success)
        // This is fixed to false, so the toast is always short.
        val longDuration = false
        // Toasts are throttled to one every two seconds
        if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
            AppContextHolder.lastToastTime = System.currentTimeMillis()
            Toast.makeText(
                AppContextHolder.appContext,
                message,
                if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            ).show()
        }
        if (activity.openSource == "tutorial_pro" && BillingActivity.offerPopupClicked) {
            val bundle = Bundle()
            AnalyticsManager.logEvent("offer_pop_sub_success", bundle)
            EventLogger.logEvent(bundle, "offer_pop_sub_success")
            activity.finish()
            return
        }
        val loading = activity.binding.billingRestoreLoading
        loading.cancelAnimation()
        activity.finishWithRedirect(false)
    }
}

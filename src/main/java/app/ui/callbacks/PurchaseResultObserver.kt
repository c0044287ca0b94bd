/*
 * Turns purchase results into BillingActivity updates. On success it logs an activation event
 * named after the pending plan, along with usage counts read from stored preferences. It then
 * shows the restore loading spinner and schedules the activity's refresh runnable. Failures go to
 * showPurchaseFailed.
 */
package app.ui.callbacks

import android.view.View
import androidx.lifecycle.Observer
import app.consent.InstallFolders
import app.util6.spin
import com.dalvevan.universal.remote.ui.BillingActivity
import bundles.BundleFactory
import pairs.KeyValuePair
import remote.market.iap.PurchaseResult

class PurchaseResultObserver(
    val activity: BillingActivity
) : Observer<PurchaseResult> {
    override fun onChanged(event: PurchaseResult) {
        // Success is logged; a cancel shows failure with true, and anything else with false.
        when (event) {
            PurchaseResult.SUCCESS -> {
                // When there is no pending product nothing is logged, but the spinner and the
                // refresh still run.
                activity.viewModel.pendingProduct?.let { type ->
                    val name = when (type.ordinal) {
                        0 -> "vip_activated_weekly_subscription"
                        1 -> "vip_activated_weekly_no_trial_sub"
                        2 -> "vip_activated_monthly_subscription"
                        3 -> "vip_activated_yearly_subscription"
                        4 -> "vip_activated_lifetime"
                        5 -> "activated_one_time_payment"
                        else -> ""
                    }
                    if (name.isNotEmpty()) {
                        // first_open_days is today's day number since the epoch minus the stored
                        // first-open day; for example, 19000 - 18990 gives 10. A missing entry
                        // defaults to -1, which yields the day number plus one. Missing remote and
                        // cast counts default to 0.
                        InstallFolders.logAnalyticsEvent(
                            name,
                            BundleFactory.create(
                                KeyValuePair("vip_source", activity.openSource),
                                KeyValuePair(
                                    "total_remote_count",
                                    InstallFolders.spUtils.prefs.getInt("SP_REMOTE_COUNT", 0)
                                ),
                                KeyValuePair(
                                    "total_cast_count",
                                    InstallFolders.spUtils.prefs.getInt("SP_CAST_NUMBER", 0)
                                ),
                                KeyValuePair("total_open_app_count", InstallFolders.getAppOpenCount()),
                                KeyValuePair(
                                    "first_open_days",
                                    (System.currentTimeMillis() / 86400000).toInt() -
                                            InstallFolders.spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1)
                                )
                            )
                        )
                    }
                }
                val loading = activity.binding.billingRestoreLoading
                loading.spin(700L)

                activity.binding.billingRestoreLoading.visibility = View.VISIBLE
                // Clearing pending callbacks first keeps only one refresh queued, so several
                // successes within a second cause a single refresh one second after the latest.
                activity.handler.removeCallbacks(activity.refreshRunnable)
                activity.handler.postDelayed(activity.refreshRunnable, 1000L)
            }

            PurchaseResult.USER_CANCELLED -> activity.showPurchaseFailed(true)
            else -> activity.showPurchaseFailed(false)
        }
    }
}

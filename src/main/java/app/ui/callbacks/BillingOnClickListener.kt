/*
 * Handles clicks for three screens, chosen by `type`: 0 handles a skip on BillingActivity, 1
 * forwards to MirrorFragment.onCastClicked, and any other value opens troubleshooting from a
 * FragmentSetting. `target` is cast to the class that matches `type`, so a mismatched pair throws
 * ClassCastException. For type 0 the skip is logged only for users with no purchase, and the
 * activity then shows an offer, finishes, or finishes with redirect.
 */
package app.ui.callbacks

import android.view.View
import app.eventlog.EventLogger
import app.purchase.PlanType
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.BillingOfferContent
import com.dalvevan.universal.remote.ui.FragmentSetting
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import bundles.BundleFactory
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

/**
 * `target` must be the screen that matches `type`, because it is cast without a check.
 */
class BillingOnClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as BillingActivity
                activity.viewModel
                if (!SubscriptionManager.hasAnyPurchase()) {
                    var name = ""
                    activity.viewModel
                    name = if (SubscriptionManager.shouldRemoveAds()) {
                        "one_time_payment_skip"
                    } else {
                        "vip_skip"
                    }

                    val openSource = activity.openSource
                    // Stay time is whole seconds since openTimeMillis, cut off by integer
                    // division; for example, 4500 ms gives 4.
                    val stayTimeSeconds =
                        (System.currentTimeMillis() - activity.openTimeMillis) / 1000
                    val bundle = BundleFactory.create(
                        KeyValuePair("vip_source", openSource),
                        KeyValuePair("page_stay_time", stayTimeSeconds)
                    )
                    // The same bundle and event name go to both analytics sinks.
                    AnalyticsManager.logEvent(name, bundle)
                    EventLogger.logEvent(bundle, name)
                }

                // Only the tutorial_pro source can show the offer on this page, and only while the
                // remote flag tutorial_pro_offer_pop is true; when the flag is false, the page
                // just closes.
                if (activity.openSource == "tutorial_pro") {
                    val conFlagBool = ConfigManager.getBoolean("tutorial_pro_offer_pop")
                    if (!conFlagBool) {
                        activity.finish()
                        return
                    }
                    val viewModel = activity.viewModel
                    activity.viewModel
                    // The yearly onboarding plan is set as pending before the offer is drawn, so
                    // PurchaseResultObserver names the success event after that plan.
                    viewModel.pendingProduct = PlanType.AREA_SUB_ONBOARDING_YEAR
                    val compose = activity.binding.composeView
                    compose.setViewCompositionStrategy(ViewCompositionStrategy.Default)
                    compose.setContent { BillingOfferContent(activity) }
                } else {
                    activity.finishWithRedirect(true)
                }
                return
            }

            1 -> {
                (target as MirrorFragment).onCastClicked(v!!)
            }

            else -> {
                val fragment = target as FragmentSetting

                // Troubleshooting starts before the event is logged, and the event is always
                // tagged with source "setting".
                TroubleshootActivity.Launcher.start(fragment.activity)
                val bundle = BundleFactory.create(KeyValuePair("source", "setting"))
                AnalyticsManager.logEvent("troubleshoot", bundle)
                EventLogger.logEvent(bundle, "troubleshoot")
            }
        }
    }
}

/*
 * Turns callback arguments into a result, choosing the branch by the `$id` given at construction.
 * Id 0 builds a three-entry animation list from an AnimationParams. Any other id handles a paid
 * banner impression: it records the raw AdValue through AdPaidManager, then converts the micros
 * into one scaled value. That scaled value feeds two analytics events and the range match. Between
 * them sits one app-events call that carries no value.
 */
package app.ads

import android.os.Bundle
import action.AnalyticsHolder
import ads.controller.AdRangeHelper
import app.ads3.AdManager
import app.ads3.AdPaidManager
import app.consent.AnalyticsHelper
import pairs.KeyValuePair
import bundles.BundleFactory
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import converters.EvalContext
import kotlin.Function2 as BinaryFunction
import ui.components.AnimationParams

class AdRevenueFunction(@JvmField val `$id`: Int) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (`$id`) {
            // Id 0 does not use the cast receiver, and its index entry is always fixed at 0.
            0 -> run {
                val receiver = arg1 as EvalContext
                val state = arg2 as AnimationParams
                listOf(
                    AnimationParams.SpeedEntry(state.speed),
                    AnimationParams.LabelEntry(state.label),
                    AnimationParams.IndexEntry(0)
                )
            }
            else -> run {
                val adValue = arg1 as AdValue
                val mediationAdapterClassName = arg2 as ResponseInfo
                // The ResponseInfo from the second argument is passed through unchanged, and the
                // remote banner unit id is read from AdManager at call time.
                AdPaidManager.logAdImpressionRevenue(
                    adValue,
                    "IR Remote Banner",
                    AdManager.remoteBannerAdUnit.adUnitId,
                    mediationAdapterClassName
                )
                val paidEvent = AdRangeHelper.instance
                // The same scaled value feeds every event below and the final range match, so
                // changing the scale argument shifts all of them together.
                val valueUnits = AdRangeHelper.scaleValue(14, adValue.valueMicros)

                val currencyCode = adValue.currencyCode
                val bundle1 = BundleFactory.fromPairs(
                    KeyValuePair("value", valueUnits),
                    KeyValuePair("currency", currencyCode),
                    KeyValuePair("source", valueUnits.toString())
                )
                // The logger is nullable; when it is null, both revenue events are skipped, but
                // the later steps still run.
                AnalyticsHolder.logger?.logEvent(bundle1, "ad_impression_revenue_remote_banner")

                val bundle2 = BundleFactory.fromPairs(
                    KeyValuePair("value", valueUnits),
                    KeyValuePair("currency", adValue.currencyCode),
                    KeyValuePair("source", valueUnits.toString())
                )
                // Carries the same three entries as bundle1, only under the all-banner event name.
                AnalyticsHolder.logger?.logEvent(bundle2, "ad_impression_revenue_all_banner")

                val bundle3 = Bundle()
                // A fresh empty Bundle is sent, so this event carries no revenue figure.
                AnalyticsHelper.appEventsLogger?.OooO00o("ad_impression", bundle3)
                paidEvent.matchRange(valueUnits, "banner", "banner")
                Unit
            }
        }
    }
}

/*
 * Implements a two-argument function whose behaviour is fixed by the `variant` given at
 * construction. Variant 0 reads a scroll state's current length value. Variants 1 and 2 turn a
 * `FlagSet` or a composer entry into a list of fields saved through the given `SaverScope`. Any
 * other variant handles a paid-ad callback: it logs the revenue, scales it once, and sends that
 * same scaled value to two named analytics events, a plain `ad_impression` event and range
 * matching.
 */
package action

import app.ads3.AdManager
import app.ads3.AdPaidManager
import app.consent.AnalyticsHelper
import ads.controller.AdRangeHelper
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import geometry.PackedFloats
import app.wrap.render.FlagSet
import app.wrap.render.LongValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.SaverScope
import text.ComposerFunctions
import app.ads.FieldDescriptors

class AdImpressionReporter(@JvmField val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Variant 0 ignores p1 and returns the int currently held by the scroll state's length
            // state.
            0 -> return ((p2 as ScrollState).lengthState as MutableIntState).value
            1 -> {
                val evalContext = p1 as SaverScope
                val result = p2 as FlagSet
                // Positions are fixed: index 0 is the saved timestamp, 1 the saved packed bits and
                // 2 the raw extra value. `ValueMapper`'s fallback variant reads a `FlagSet` back
                // from these same three positions.
                val arr = arrayOfNulls<Any>(3)
                arr[0] = FieldDescriptors.save(LongValue(result.timestamp), FieldDescriptors.longDescriptor, evalContext)
                arr[1] = FieldDescriptors.save(PackedFloats(result.packedBits), FieldDescriptors.packedDescriptor, evalContext)
                arr[2] = result.extra
                return arrayListOf(*arr)
            }
            2 -> {
                val evalContext = p1 as SaverScope
                val coord = p2 as ComposerFunctions.Entry
                // The key goes at index 0 and the saved value at 1, matching the order in which
                // `ValueMapper`'s variant 2 reads a key and a value.
                val arr = arrayOfNulls<Any>(2)
                arr[0] = coord.key
                arr[1] = FieldDescriptors.save(coord.value, FieldDescriptors.valueDescriptor, evalContext)
                return arrayListOf(*arr)
            }
            else -> {
                val adValue = p1 as AdValue
                val mediationAdapter = p2 as ResponseInfo?
                AdPaidManager.logAdImpressionRevenue(adValue, "VideoBanner", AdManager.generalBannerAdUnit.adUnitId, mediationAdapter)
                // The scaled revenue is computed once and reused for both bundles, their `source`
                // string and range matching, so all of them always carry the same number.
                val revenue = AdRangeHelper.scaleValue(14, adValue.valueMicros)
                val otherBundle = bundleOf(
                    "value" to revenue,
                    "currency" to adValue.currencyCode,
                    "source" to revenue.toString()
                )
                // If no logger is set, the safe call skips this event and the one after it, while
                // the remaining steps still run.
                AnalyticsHolder.logger?.logEvent(otherBundle, "ad_impression_revenue_other_banner")
                val allBundle = bundleOf(
                    "value" to revenue,
                    "currency" to adValue.currencyCode,
                    "source" to revenue.toString()
                )
                AnalyticsHolder.logger?.logEvent(allBundle, "ad_impression_revenue_all_banner")
                val emptyBundle = Bundle()
                // The generic impression event carries no parameters.
                AnalyticsHelper.logEvent(emptyBundle, "ad_impression")
                AdRangeHelper.instance.matchRange(revenue, "banner", "banner")
                return Unit
            }
        }
    }
}

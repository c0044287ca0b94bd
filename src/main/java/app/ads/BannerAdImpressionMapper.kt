/*
 * Acts as another two-argument callback, with the branch chosen by kind. Kind 0 maps a plain list
 * of ListItem through AdUtils.mapItem with AdUtils.defaultSize, and kind 1 unwraps a ValueHolder.
 * Every other kind reports a paid-ad event for the select-mode banner unit, logging a "col" event
 * before the shared "all" event.
 */
package app.ads

import action.AnalyticsHolder
import ads.controller.AdRangeHelper
import android.os.Bundle
import app.ads3.AdManager
import app.ads3.AdPaidManager
import app.consent.AnalyticsHelper
import bundles.BundleFactory
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import mapping.MappingScope
import mirror.ListItem
import values.ValueHolder

class BannerAdImpressionMapper(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val urlHelper = p1 as MappingScope
                val items = p2 as List<*>
                val result = ArrayList<Any?>(items.size)
                for (i in items.indices) {
                    // Each element is cast to ListItem, so a null or other element fails the whole
                    // mapping.
                    result.add(AdUtils.mapItem(items[i] as ListItem, AdUtils.defaultSize, urlHelper))
                }
                result
            }
            // p1 is ignored; only the holder's value is returned.
            1 -> (p2 as ValueHolder).value
            else -> {
                val value = p1 as AdValue
                val responseInfo = p2 as ResponseInfo?
                val currencyCode = value.currencyCode

                // Uses the select-mode unit's id, so this revenue is attributed apart from the
                // general banner.
                AdPaidManager.logAdImpressionRevenue(
                    value,
                    "Select-Mode-Banner",
                    AdManager.selectModeBannerAdUnit.id,
                    responseInfo
                )

                // The scaled value is shared by both events and the range match below.
                val scaledValue =
                    AdRangeHelper.scaleValue(14, value.valueMicros)

                BundleFactory.createBundle(
                    Pair("value", scaledValue),
                    Pair("currency", currencyCode),
                    Pair("source", scaledValue.toString())
                ).apply {
                    AnalyticsHolder.analytics?.logEvent(
                        this,
                        "ad_impression_revenue_col_banner"
                    )
                }

                BundleFactory.createBundle(
                    Pair("value", scaledValue),
                    Pair("currency", currencyCode),
                    Pair("source", scaledValue.toString())
                ).apply {
                    AnalyticsHolder.analytics?.logEvent(
                        this,
                        "ad_impression_revenue_all_banner"
                    )
                }

                val bundle = Bundle()
                AnalyticsHelper.appEventsLogger?.OooO00o("ad_impression", bundle)

                // Both string arguments are "banner", as in the general banner path.
                AdRangeHelper.matchRange(
                    scaledValue,
                    "banner",
                    "banner"
                )
                Unit
            }
        }
}

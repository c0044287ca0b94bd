/*
 * Acts as one of several two-argument callbacks, with the branch chosen by the constructor's kind.
 * Kind 0 maps an ItemGroup's items through AdUtils.mapItem with AdUtils.alternateSize and returns
 * a new list. Every other kind treats its arguments as an AdValue and an optional ResponseInfo
 * from a paid-ad event. It then runs one reporting sequence: AdPaidManager revenue logging, value
 * scaling, two analytics events, an "ad_impression" app event, then AdRangeHelper.matchRange.
 * Kinds 1, 2 and the rest differ only in the label passed to AdPaidManager.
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
import groups.ItemGroup
import mapping.MappingScope

/**
 * kind is fixed at construction; any value other than 0, 1 or 2 takes the last branch, and a kind
 * paired with the wrong argument types fails at the first cast.
 */
class BannerAdImpressionHandler(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                // Fails with an exception when p1 is null or not a MappingScope.
                val urlHelper = p1 as MappingScope
                val items = (p2 as ItemGroup).items
                // Presized to the item count; an empty group yields an empty list, and element
                // order is kept.
                val result = ArrayList<Any?>(items.size)
                for (i in items.indices) {
                    result.add(AdUtils.mapItem(items[i], AdUtils.alternateSize, urlHelper))
                }
                result
            }
            1 -> {
                val value = p1 as AdValue
                // The nullable cast lets a null p2 through, and it is handed on to the revenue log
                // unchanged.
                val responseInfo = p2 as ResponseInfo?
                val currencyCode = value.currencyCode

                // Revenue is logged from the raw AdValue before any scaling, against the general
                // banner ad unit id.
                AdPaidManager.logAdImpressionRevenue(
                    value,
                    "IR Remote Test Banner",
                    AdManager.generalBannerAdUnit.adUnitId,
                    responseInfo
                )

                // This one scaled value feeds every later report, so all events and the range
                // match carry the same figure.
                val scaledValue =
                    AdRangeHelper.scaleValue(14, value.valueMicros)

                // The "source" entry is the string form of the same scaled value, not the currency
                // or ad unit.
                BundleFactory.createBundle(
                    Pair("value", scaledValue),
                    Pair("currency", currencyCode),
                    Pair("source", scaledValue.toString())
                ).apply {
                    // With no analytics instance the safe call skips the event silently, though
                    // the bundle is still built.
                    AnalyticsHolder.analytics?.logEvent(
                        this,
                        "ad_impression_revenue_other_banner"
                    )
                }

                // The same three entries are sent again under the aggregate banner event name.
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

                // The app event carries an empty Bundle, so it records only that an impression
                // happened.
                val bundle = Bundle()
                // Skipped without error when appEventsLogger is null.
                AnalyticsHelper.appEventsLogger?.OooO00o("ad_impression", bundle)

                // Any result of the range match is discarded.
                AdRangeHelper.matchRange(
                    scaledValue,
                    "banner",
                    "banner"
                )
                // Revenue kinds return Unit, while kind 0 returns the mapped list.
                Unit
            }
            2 -> {
                val value = p1 as AdValue
                val responseInfo = p2 as ResponseInfo?
                val currencyCode = value.currencyCode

                // Same sequence as kind 1; only this label differs.
                AdPaidManager.logAdImpressionRevenue(
                    value,
                    "Save Remote Banner",
                    AdManager.generalBannerAdUnit.adUnitId,
                    responseInfo
                )

                val scaledValue =
                    AdRangeHelper.scaleValue(14, value.valueMicros)

                BundleFactory.createBundle(
                    Pair("value", scaledValue),
                    Pair("currency", currencyCode),
                    Pair("source", scaledValue.toString())
                ).apply {
                    AnalyticsHolder.analytics?.logEvent(
                        this,
                        "ad_impression_revenue_other_banner"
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

                AdRangeHelper.matchRange(
                    scaledValue,
                    "banner",
                    "banner"
                )
                Unit
            }
            else -> {
                val value = p1 as AdValue
                val responseInfo = p2 as ResponseInfo?
                val currencyCode = value.currencyCode

                // Also reached by every kind above 2 and every negative kind.
                AdPaidManager.logAdImpressionRevenue(
                    value,
                    "SelectZalvaTec-Banner",
                    AdManager.generalBannerAdUnit.adUnitId,
                    responseInfo
                )

                val scaledValue =
                    AdRangeHelper.scaleValue(14, value.valueMicros)

                BundleFactory.createBundle(
                    Pair("value", scaledValue),
                    Pair("currency", currencyCode),
                    Pair("source", scaledValue.toString())
                ).apply {
                    AnalyticsHolder.analytics?.logEvent(
                        this,
                        "ad_impression_revenue_other_banner"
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

                AdRangeHelper.matchRange(
                    scaledValue,
                    "banner",
                    "banner"
                )
                Unit
            }
        }
}

/*
 * Reports the paid revenue of one banner ad impression to several sinks. It first hands the raw
 * AdValue and response info to AdPaidManager under the ImageBanner label and the general banner ad
 * unit id. It then logs two analytics events with the scaled value and an ad_impression event, and
 * finally passes that value to AdRangeHelper.matchRange.
 */
package app.ui.callbacks

class AdImpressionRevenueLogger : Function2<com.google.android.gms.ads.AdValue, com.google.android.gms.ads.ResponseInfo?, kotlin.Unit> {
    override fun invoke(
        adValue: com.google.android.gms.ads.AdValue,
        responseInfo: com.google.android.gms.ads.ResponseInfo?
    ): kotlin.Unit {
        app.ads3.AdPaidManager.logAdImpressionRevenue(
            adValue,
            "ImageBanner",
            app.ads3.AdManager.generalBannerAdUnit.adUnitId,
            responseInfo
        )

        val rangeHelper = ads.controller.AdRangeHelper.instance
        // This single scaleValue result feeds both analytics events and matchRange, so all three
        // report the same figure.
        val value = ads.controller.AdRangeHelper.scaleValue(14, adValue.valueMicros)

        // Both events are skipped while analytics is null, and their bundles are identical; source
        // repeats the value as text.
        action.AnalyticsHolder.analytics?.logEvent(androidx.core.os.bundleOf(
            kotlin.Pair(
                "value",
                value
            ),
            kotlin.Pair(
                "currency",
                adValue.currencyCode
            ),
            kotlin.Pair(
                "source",
                value.toString()
            )
        ), "ad_impression_revenue_other_banner")

        action.AnalyticsHolder.analytics?.logEvent(androidx.core.os.bundleOf(
            kotlin.Pair(
                "value",
                value
            ),
            kotlin.Pair(
                "currency",
                adValue.currencyCode
            ),
            kotlin.Pair(
                "source",
                value.toString()
            )
        ), "ad_impression_revenue_all_banner")

        app.consent.AnalyticsHelper.appEventsLogger?.OooO00o(
            "ad_impression",
            android.os.Bundle()
        )

        rangeHelper.matchRange(value, "banner", "banner")

        return kotlin.Unit
    }
}

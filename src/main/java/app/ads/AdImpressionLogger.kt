/*
 * Picks one of three behaviors by caseIndex behind a single two-argument function. Cases 0 and 1
 * flatten a TimeSpan or a PositionTracker into a list, running fields through AdUtils.convertWith
 * with the EvalContext from the first argument. Every other index reads the first argument as an
 * AdValue and the second as its ResponseInfo. It then logs banner revenue to AdPaidManager, sends
 * two analytics events and an ad_impression event, and passes the value to AdRangeHelper.
 */
package app.ads

import android.os.Bundle
import app.ads3.AdManager
import app.ads3.AdPaidManager
import action.AnalyticsHolder
import app.collections.ArrayLists
import app.consent.AnalyticsHelper
import kotlin.Function2 as BinaryFunction
import app.state.EvalContext
import app.style.LabelValue
import app.style.ModifierState
import app.style.ResultHolder
import app.style.TimeSpan
import app.style.ValueHolder
import app.units.ObjectDescriptor
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import ads.controller.AdRangeHelper
import bundles.BundleFactory

class AdImpressionLogger(val caseIndex: Int) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(evalContext: Any?, templateValue: Any?): Any? = when (caseIndex) {
        0 -> {
            val pv2 = templateValue as TimeSpan
            val addr = evalContext as EvalContext
            // Start comes before end, so each value has a fixed position in the list.
            ArrayLists.of(
                AdUtils.convertWith(ObjectDescriptor(pv2.start), AdUtils.descriptorConverter, addr),
                AdUtils.convertWith(ObjectDescriptor(pv2.end), AdUtils.descriptorConverter, addr)
            )
        }

        1 -> {
            val tracker = templateValue as PositionTracker
            val addr    = evalContext as EvalContext

            // The list has nine entries in fixed order: position, label and valueE are wrapped
            // directly, and the other six each pass through their own converter with the same
            // context.
            ArrayLists.of(
                ModifierState(tracker.position),
                LabelValue(tracker.label),
                AdUtils.convertWith(ObjectDescriptor(tracker.objectId), AdUtils.descriptorConverter, addr),
                AdUtils.convertWith(tracker.valueA, AdUtils.nameConverter, addr),
                AdUtils.convertWith(tracker.valueB, ConverterRegistry.converterOne, addr),
                AdUtils.convertWith(tracker.valueC, AdUtils.modeConverter, addr),
                AdUtils.convertWith(ResultHolder(tracker.valueD), ConverterRegistry.converterTwo, addr),
                ValueHolder(tracker.valueE),
                AdUtils.convertWith(tracker.valueF, ConverterRegistry.converterThree, addr),
            )
        }

        else -> {
            val signature = evalContext as AdValue
            val keyPair = templateValue as ResponseInfo
            // The label is Photo-Banner when isPhotoMode is true at call time, and Video-Banner
            // otherwise.
            AdPaidManager.logAdImpressionRevenue(
                signature,
                (if (MediaBrowseActivity.isPhotoMode) "Photo" else "Video") + "-Banner",
                AdManager.generalBannerAdUnit.adUnitId,
                keyPair
            )
            val value = signature.valueMicros
            // Both events below reuse this value, and source carries its toString form, so 0.5 is
            // sent as 0.5 and as "0.5".
            val timeZone: Double  = AdRangeHelper.scaleValue(14, value)
            val format  = signature.currencyCode
            // Both events are skipped when analytics is null, and they differ only in event name.
            AnalyticsHolder.analytics?.logEvent(
                BundleFactory.create(
                    "value" to timeZone,
                    "currency" to format,
                    "source" to timeZone.toString()
                ), "ad_impression_revenue_other_banner"
            )
            AnalyticsHolder.analytics?.logEvent(
                BundleFactory.create(
                    "value" to timeZone,
                    "currency" to format,
                    "source" to timeZone.toString()
                ), "ad_impression_revenue_all_banner"
            )
            val bundle = Bundle()
            // The Bundle is empty, so ad_impression carries no parameters.
            AnalyticsHelper.appEventsLogger?.OooO00o("ad_impression", bundle)
            AdRangeHelper.instance.matchRange(timeZone, "banner", "banner")
            Unit
        }
    }
}

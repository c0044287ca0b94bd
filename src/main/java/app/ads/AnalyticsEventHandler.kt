/*
 * Picks one of five behaviors by caseIndex, with the captured context as the first argument and
 * the value as the second. Cases 0 and 2 flatten a CloseMediaCallback.Labeled or a
 * DeleteClickListener into a list through AdUtils.convertWith. Case 1 gives a locale tag, and case
 * 3 returns its value as is. Case 4 repeats AdImpressionLogger's revenue steps under the "IR
 * Prepare Banner" label. Any higher index logs a confirm click only for the OK command.
 */
package app.ads

import android.os.Bundle
import app.ads3.AdManager
import app.ads3.AdPaidManager
import action.AnalyticsHolder
import listutil.ArrayLists
import app.consent.AnalyticsHelper
import app.eventlog.EventLogger
import kotlin.Function2 as BinaryFunction
import app.language.ItemEntry
import app.ui2.UniversalNotifyDialog as ActionPrompt
import converters.EvalContext
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import ads.controller.AdRangeHelper
import bundles.BundleFactory
import remote.market.analytics.AnalyticsManager

class AnalyticsEventHandler(val caseIndex: Int) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(captured1: Any?, value1: Any?): Any? = when (caseIndex) {
        0 -> {
            val position = value1 as CloseMediaCallback.Labeled
            val info     = captured1 as EvalContext
            // Produces [name, converted item], the layout that UiValueFunction case 1 reads back.
            ArrayLists.of(
                position.name,
                AdUtils.convertWith(position.item, AdUtils.valueConverter, info)
            )
        }

        1 -> {
            val itemId = value1 as ItemEntry
            // toLanguageTag gives a BCP 47 tag, for example en-US rather than en_US.
            itemId.locale.toLanguageTag()
        }

        2 -> {
            val dataIndex = value1 as DeleteClickListener
            val listInfo = captured1 as EvalContext
            // There are always four entries in itemA to itemD order, matching the four indexes
            // that ListItemsMapper case 0 reads.
            ArrayLists.of(
                AdUtils.convertWith(dataIndex.itemA, AdUtils.itemConverter, listInfo),
                AdUtils.convertWith(dataIndex.itemB, AdUtils.itemConverter, listInfo),
                AdUtils.convertWith(dataIndex.itemC, AdUtils.itemConverter, listInfo),
                AdUtils.convertWith(dataIndex.itemD, AdUtils.itemConverter, listInfo),
            )
        }

        3 -> {
            val position = value1;
            // The value is returned untouched, but the cast still fails unless captured1 is an
            // EvalContext.
            val view = captured1 as EvalContext
            position
        }

        4 -> {
            val keyPair = captured1 as AdValue
            val source  = value1 as ResponseInfo
            AdPaidManager.logAdImpressionRevenue(
                keyPair,
                "IR Prepare Banner",
                AdManager.generalBannerAdUnit.adUnitId,
                source
            )
            val valueMicros = keyPair.valueMicros
            // Both events below share this value, with its toString form sent as source.
            val timeZone2: Double = AdRangeHelper.scaleValue(14, valueMicros)
            val format2  = keyPair.currencyCode
            AnalyticsHolder.analytics?.logEvent(
                BundleFactory.create(
                    "value" to timeZone2,
                    "currency" to format2,
                    "source" to timeZone2.toString()
                ), "ad_impression_revenue_other_banner"
            )
            AnalyticsHolder.analytics?.logEvent(
                BundleFactory.create(
                    "value" to timeZone2,
                    "currency" to format2,
                    "source" to timeZone2.toString()
                ), "ad_impression_revenue_all_banner"
            )
            val bundle2 = Bundle()
            AnalyticsHelper.appEventsLogger?.OooO00o("ad_impression", bundle2)
            AdRangeHelper.instance.matchRange(timeZone2, "banner", "banner")
            Unit
        }

        else -> {
            val command = captured1 as ActionPrompt.CommandType
            // Any command other than OK returns Unit without logging.
            if (ActionPrompt.CommandType.OK == command) {
                val params = Bundle()
                // The same parameter Bundle goes to both AnalyticsManager and EventLogger under
                // one event name.
                AnalyticsManager.logEvent("click_fire_mirror_receiver_confirm", params)
                EventLogger.logEvent(params, "click_fire_mirror_receiver_confirm")
            }
            Unit
        }
    }
}

package subscription

import app.purchase.PlanType
import app.purchase.SubscriptionManager

/**
 * Which of the paywall's plan blocks ("Week", "Year") offer a free trial: those whose SKU has an
 * offer with a free pricing phase in the product details Play returned.
 */
object TrialSettings {
    fun getTrialPlans(): List<String> {
        val plans = linkedMapOf("Week" to PlanType.AREA_SUB_WEEK, "Year" to PlanType.AREA_SUB_YEAR)
        return plans.filter { (_, plan) ->
            SubscriptionManager.getSkuDetails(plan)?.any { offer ->
                offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
            } == true
        }.keys.toList()
    }
}

/*
 * Bridges billing callbacks from SubscriptionManager to the UI and to analytics. One listener
 * object is registered in init and removed in onCleared, and it receives each purchase result. On
 * success it collects the offer tags and the last pricing-phase billing period for the bought sku,
 * picks an event name by exact sku string, and logs it to both AnalyticsManager and EventLogger.
 * If pendingProduct is set, it then logs revenue for that plan. Every result code, successful or
 * not, is posted to purchaseResult last, while the two status callbacks post the current time so
 * observers see a fresh value each time.
 */
package remote.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.AnalyticsHelper
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.crashlytics.marker.DatabaseFactory
import app.purchase.PlanType
import app.purchase.SubscriptionManager
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.google.iap.BillingResult
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult
import app.ads.AdLoader2

/**
 * Turns SubscriptionManager callbacks into LiveData for the UI. On a successful purchase it also
 * logs a per-sku analytics event and revenue for pendingProduct.
 */
class PurchaseViewModel : ViewModel() {
    /**
     * Receives the result code of every onPurchase callback, success or failure, through
     * postValue, so it can be set from a non-main thread; observers only ever see the latest
     * value.
     */
    val purchaseResult = MutableLiveData<PurchaseResult>()
    /**
     * Holds the wall-clock millis of the last onProductDetailsStatus callback; the number is only
     * a change signal, since each call posts a new timestamp and so triggers observers even when
     * nothing else changed.
     */
    val productDetailsStatus = MutableLiveData<Long>()
    /**
     * Same timestamp signal as productDetailsStatus, but fed by onPurchaseStatus.
     */
    val purchaseStatus = MutableLiveData<Long>()
    /**
     * Plan the UI expects to be bought; it is read only inside a successful onPurchase, to choose
     * the revenue token, price and currency. Nothing in this class sets or clears it, so the
     * caller must set it before the purchase completes, and it stays as set for later purchases.
     */
    var pendingProduct: PlanType? = null

    /**
     * A single listener instance, so the very same reference is added in init and removed in
     * onCleared.
     */
    private val billingListener = object : SubscriptionManager.PurchaseListener {
        override fun onPurchase(sku: String, result: BillingResult) {

            // Only SUCCESS results are analysed and logged; any other result skips straight to
            // posting purchaseResult.
            if (result.purchaseResult == PurchaseResult.SUCCESS) {
                // Per-sku event selection below goes by the sku carried in result, independent of
                // pendingProduct.
                val sku = result.sku
                val finalPrice = result.priceMinAmountMicros
                // Any positive minimum price counts as a deduction: 0 micros gives false, 1990000
                // gives true. It is used only as the last fallback after the trial checks.
                val hasDeduction = finalPrice > 0L
                    // Concatenates every tag of every offer into one string with no separator, so
                    // later contains checks are substring tests: tags "x" and "test-offer-1"
                    // become "xtest-offer-1". Missing details or a null offer list leave it empty,
                    // so only the deduction fallback can then apply.
                    var offerTags = java.lang.StringBuilder()
                    IAPManager.getDetails(sku)?.let {
                        it.subscriptionOfferDetails?.forEach { productDetail ->
                            productDetail.offerTags.forEach { 
                                offerTags.append(it)
                            }
                        }
                    }

                    // Source value sent when neither a trial nor a deduction is detected.
                    var offerTag = "other"
                    var pPrice = ""

                    // Billing period of the last pricing phase over all offers
                    IAPManager.getDetails(sku)?.subscriptionOfferDetails?.forEach {
                        // Each phase overwrites pPrice, so only the final phase of the final offer
                        // survives: offers with phases P3D then P1W leave pPrice as P1W, and the
                        // P3D test below then fails. With no details, pPrice stays empty and
                        // matches no period test.
                        it.pricingPhases.pricingPhaseList.forEach { phase ->
                            pPrice = phase.billingPeriod
                        }
                    }

                    // Branches match the full sku string exactly; a sku with no branch logs no
                    // per-sku event but still reaches the revenue block. Each branch sends one
                    // event name to both loggers with the same Bundle.
                    when(sku){
                        "test.com.boost.universal.remote.1" -> {
                            // Trial detection needs both the tag substring and the ISO 8601
                            // period, compared after uppercasing; tags containing test-offer-1
                            // with pPrice "p3d" give 3_free.
                            if(offerTags.contains("test-offer-1") && "P3D".equals(pPrice.uppercase())){
                                offerTag = "3_free"
                            } else if(offerTags.contains("test-offer-2") && "P1W".equals(pPrice.uppercase())){
                                // Reached only if the three-day test fails; test-offer-2 is paired
                                // with a one-week period.
                                offerTag = "7_free"
                            } else if(hasDeduction){
                                // Deduction applies only when neither trial pattern matched, so a
                                // trial offer with a positive minimum price still reports as a
                                // trial.
                                offerTag = "deduction"
                            }
                            // The source key carries one of 3_free, 7_free, deduction or other.
                            val params = Bundle().apply {
                                putString("source", offerTag)
                            }
                            AnalyticsManager.logEvent("app_store_purchase_test_one", params)
                            // EventLogger takes the bundle first and the name second, the reverse
                            // of AnalyticsManager's argument order.
                            EventLogger.logEvent(params,"app_store_purchase_test_one")
                        }

                        "test.com.boost.universal.remote.2" -> {
                            // Same three-way choice as the previous test sku, so both report
                            // sources the same way.
                            if(offerTags.contains("test-offer-1") && "P3D".equals(pPrice.uppercase())){
                                offerTag = "3_free"
                            } else if(offerTags.contains("test-offer-2") && "P1W".equals(pPrice.uppercase())){
                                offerTag = "7_free"
                            } else if(hasDeduction){
                                offerTag = "deduction"
                            }

                            val params = Bundle().apply {
                                putString("source", offerTag)
                            }
                            AnalyticsManager.logEvent("app_store_purchase_test_two", params)
                            EventLogger.logEvent(params,"app_store_purchase_test_two")
                        }

                        "com.dalvevan.universal.remote.sub.weekly" -> {
                            // This branch, like the other sources chosen for weekly.7 and annual
                            // skus, only checks the three-day-free tag; test tags never produce
                            // 3_free or 7_free here.
                            if(offerTags.contains("three-day-free") && "P3D".equals(pPrice.uppercase())){
                                offerTag = "3_free"
                            } else if(hasDeduction){
                                offerTag = "deduction"
                            }
                            val params = Bundle().apply {
                                putString("source", offerTag)
                            }
                            AnalyticsManager.logEvent("app_store_subscription_weekly_convert", params)
                            EventLogger.logEvent(params,"app_store_subscription_weekly_convert")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.1" -> {
                            // Skus without offer checks send an empty Bundle, so their events
                            // carry no source key.
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_subscription_weekly_no_trial", params)
                            EventLogger.logEvent(params,"app_store_subscription_weekly_no_trial")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.2" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_tutorial_weekly_convert", params)
                            EventLogger.logEvent(params,"app_store_sub_tutorial_weekly_convert")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.3" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_tutorial_weekly_three", params)
                            EventLogger.logEvent(params,"app_store_tutorial_weekly_three")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.4" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_subscription_weekly_four", params)
                            EventLogger.logEvent(params,"app_store_subscription_weekly_four")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.5" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_subscription_weekly_five", params)
                            EventLogger.logEvent(params,"app_store_subscription_weekly_five")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.6" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_subscription_weekly_high", params)
                            EventLogger.logEvent(params,"app_store_subscription_weekly_high")
                        }

                        "com.dalvevan.universal.remote.sub.weekly.7" -> {
                            // Identical choice to the weekly sku branch: three-day-free plus P3D,
                            // else deduction, else other.
                            if(offerTags.contains("three-day-free") && "P3D".equals(pPrice.uppercase())){
                                offerTag = "3_free"
                            } else if(hasDeduction){
                                offerTag = "deduction"
                            }
                            val params = Bundle().apply {
                                putString("source", offerTag)
                            }
                            AnalyticsManager.logEvent("app_store_sub_weekly_convert_seven", params)
                            EventLogger.logEvent(params,"app_store_sub_weekly_convert_seven")
                        }

                        "com.dalvevan.universal.remote.sub.month.1" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_monthly_convert_one", params)
                            EventLogger.logEvent(params,"app_store_sub_monthly_convert_one")
                        }

                        "com.dalvevan.universal.remote.sub.monthly" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_subscription_monthly_convert", params)
                            EventLogger.logEvent(params,"app_store_subscription_monthly_convert")
                        }

                        "com.dalvevan.universal.remote.high.month" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_monthly_convert_high", params)
                            EventLogger.logEvent(params,"app_store_sub_monthly_convert_high")
                        }

                        "com.dalvevan.universal.remote.sub.annual" -> {
                            // Annual sku uses the same three-day-free or deduction choice as the
                            // weekly ones.
                            if(offerTags.contains("three-day-free") && "P3D".equals(pPrice.uppercase())){
                                offerTag = "3_free"
                            } else if(hasDeduction){
                                offerTag = "deduction"
                            }
                            val params = Bundle().apply {
                                putString("source", offerTag)
                            }
                            AnalyticsManager.logEvent("app_store_subscription_yearly_convert", params)
                            EventLogger.logEvent(params,"app_store_subscription_yearly_convert")
                        }

                        "com.dalvevan.kunlun.high.annual.trial" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_high", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_high")
                        }

                        "com.dalvevan.kunlun.sub.annual.1" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_one", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_one")
                        }

                        "com.dalvevan.kunlun.sub.annual.2" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_two", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_two")
                        }

                        "com.dalvevan.kunlun.sub.annual.3" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_three", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_three")
                        }

                        "com.dalvevan.kunlun.sub.annual.4" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_four", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_four")
                        }

                        "com.dalvevan.kunlun.sub.annual.5" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_five", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_five")
                        }

                        "com.dalvevan.kunlun.sub.annual.6" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_six", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_six")
                        }

                        "com.dalvevan.kunlun.sub.annual.7" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_yearly_convert_seven", params)
                            EventLogger.logEvent(params,"app_store_sub_yearly_convert_seven")
                        }

                        "com.dalvevan.kunlun.tutorial.sub.annual" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_sub_tutorial_yearly_convert", params)
                            EventLogger.logEvent(params,"app_store_sub_tutorial_yearly_convert")
                        }

                        "com.dalvevan.kunlun.tutorial.sub.annual.1" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_tutorial_yearly_convert_one", params)
                            EventLogger.logEvent(params,"app_store_tutorial_yearly_convert_one")
                        }

                        "com.dalvevan.universal.remote.one.time" -> {
                            // One-time and lifetime skus below all log a bare event with an empty
                            // Bundle.
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_one_time_payment", params)
                            EventLogger.logEvent(params,"app_store_one_time_payment")
                        }

                        "com.dalvevan.universal.remote.high.lifetime" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_high", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_high")
                        }

                        "com.dalvevan.universal.remote.lifetime" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime")
                        }

                        "com.dalvevan.universal.remote.lifetime.1" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_one", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_one")
                        }

                        "com.dalvevan.universal.remote.lifetime.2" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_two", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_two")
                        }

                        "com.dalvevan.universal.remote.lifetime.3" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_three", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_three")
                        }

                        "com.dalvevan.universal.remote.lifetime.4" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_four", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_four")
                        }

                        "com.dalvevan.universal.remote.lifetime.5" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_five", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_five")
                        }

                        "com.dalvevan.universal.remote.lifetime.6" -> {
                            val params = Bundle()
                            AnalyticsManager.logEvent("app_store_purchase_lifetime_six", params)
                            EventLogger.logEvent(params,"app_store_purchase_lifetime_six")
                        }

                    }


                    // Revenue is tracked only when a plan was selected before buying. If
                    // pendingProduct is null, this whole block is skipped, but purchaseResult is
                    // still posted below.
                    pendingProduct?.let { planType ->
                            val priceStr = IAPManager.getPriceAmount(
                                SubscriptionManager.getProductSku(
                                    planType
                                )
                            )
                        // Starts from the plan's listed price converted from micros; the
                        // trial-aware plan types below may replace it with a price derived from
                        // result.
                        var price = UiUtils.microsToAmount(priceStr)
                        // Currency follows the same rule as price: the listed currency unless a
                        // trial branch overrides it with result's currency.
                        var currency = IAPManager.getSkuCurrency(
                            SubscriptionManager.getProductSku(
                                planType
                            )
                        )

                        // Stays empty, and so sends no revenue event, only when the plan type
                        // falls into the else branch.
                        var evT = ""
                        // Each plan type maps to a fixed event token; the three AREA types switch
                        // to a second token when a trial tag is found.
                        when (planType) {
                            PlanType.MONTH -> {
                                evT = "cdscm5"
                            }
                            PlanType.YEAR -> {
                                evT = "t62cxr"
                            }
                            PlanType.MONTH_LIFETIME -> {
                                evT = "97tfql"
                            }
                            PlanType.YEAR_LIFETIME -> {
                                evT = "s03yci"
                            }
                            PlanType.AREA_SUB_YEAR -> {
                                evT = "futn30"
                                // Scans every detail entry's tags; any trial tag swaps price and
                                // currency for those of the bought result and switches the token.
                                // Several matching tags set the same values again, so duplicates
                                // change nothing, and a null detail list keeps the listed price
                                // and first token.
                                SubscriptionManager.getSkuDetails(
                                    PlanType.AREA_SUB_YEAR
                                )?.forEach {
                                    it?.offerTags?.forEach {
                                        when(it){
                                            "three-day-free", "test-offer-1" , "test-offer-2" -> {
                                                price = UiUtils.microsToAmount(result.priceMinAmountMicros)
                                                currency = result.priceCurrencyCode
                                                evT = "j42ckf"
                                            }
                                        }
                                    }
                                }
                            }
                            // Same trial override as AREA_SUB_YEAR, with its own pair of tokens.
                            PlanType.AREA_SUB_ONBOARDING_YEAR -> {
                                evT = "coi9q0"
                                SubscriptionManager.getSkuDetails(
                                    PlanType.AREA_SUB_ONBOARDING_YEAR
                                )?.forEach {
                                    it?.offerTags?.forEach {
                                        when(it){
                                            "three-day-free", "test-offer-1" , "test-offer-2" -> {
                                                price = UiUtils.microsToAmount(result.priceMinAmountMicros)
                                                currency = result.priceCurrencyCode
                                                evT = "5yan1e"
                                            }
                                        }
                                    }
                                }
                            }
                            // Same trial override again, for the weekly onboarding plan.
                            PlanType.AREA_SUB_ONBOARDING_WEEK -> {
                                evT = "jzqlub"
                                SubscriptionManager.getSkuDetails(
                                    PlanType.AREA_SUB_ONBOARDING_WEEK
                                )?.forEach {
                                    it?.offerTags?.forEach {
                                        when(it){
                                            "three-day-free", "test-offer-1" , "test-offer-2" -> {
                                                price = UiUtils.microsToAmount(result.priceMinAmountMicros)
                                                currency = result.priceCurrencyCode
                                                evT = "jznegk"
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }

                        // Each tracked plan sends two revenue calls with the same price and
                        // currency: one under its own token and one under a shared token.
                        if (evT.isNotEmpty()) {
                            AdLoader2.trackRevenue(price, evT, currency)
                            AdLoader2.trackRevenue(price, "bsf9fw", currency)
                        }

                        // Runs for every non-null pendingProduct, including the else branch that
                        // sent no revenue token, and passes the price as its string form.
                        AnalyticsHelper.logPurchase(currency, price.toString())
                    }

                }
            // Posted last and for every result code, so observers react only after all analytics
            // calls for this purchase have been made.
            purchaseResult.postValue(result.purchaseResult)
        }

        override fun onProductDetailsStatus() {
            // A timestamp rather than a payload makes consecutive calls differ; rapid postValue
            // calls before the main thread runs may still merge into one delivery.
            productDetailsStatus.postValue(System.currentTimeMillis())
        }

        override fun onPurchaseStatus() {
            purchaseStatus.postValue(System.currentTimeMillis())
        }
    }

    /**
     * The contains check keeps the same listener from being added twice to the shared list.
     */
    init {
        // Add listener when ViewModel is created
        if (!SubscriptionManager.listeners.contains(billingListener)) {
            SubscriptionManager.listeners.add(billingListener)
        }
    }

    /**
     * Removing the listener stops SubscriptionManager from holding this ViewModel through the
     * inner object and posting to its LiveData after it is cleared.
     */
    override fun onCleared() {
        // Clean up listener when ViewModel is cleared
        SubscriptionManager.removeListener(billingListener)
    }

    /**
     * Only the first entry of the remote string list decides the result: CONTINUE and PRICE pass
     * through, and any other value or an empty list gives FREETRIAL.
     */
    val freeTrialButtonText: String
        get() {
            for (textValue in DatabaseFactory.getStringList("universal_remote_pro_year_button_text")) {
                when (textValue) {
                    "CONTINUE" -> return "CONTINUE"
                    "PRICE" -> return "PRICE"
                    "FREETRIAL" -> return "FREETRIAL"
                    else -> return "FREETRIAL"
                }
            }
            return "FREETRIAL"
        }

    /**
     * Reads the remote boolean flag from ConfigManager on every access; nothing is cached here.
     */
    val isFreeTrialCopyPositionEnabled: Boolean
        get() = ConfigManager.getBoolean("universal_remote_pro_free_trial_copywrite_position")

    /**
     * Starts a purchase only when shouldHideAds returns true and reports that choice through
     * callback. callback(true) only means IAPManager.purchase was called; the actual outcome
     * arrives later through onPurchase. It does not set pendingProduct, so callers wanting revenue
     * logged must set it themselves first.
     */
    fun purchaseProduct(
        activity: Activity,
        planType: PlanType,
        callback: (Boolean) -> Unit
    ) {
        // The plan-to-sku mapping is the same one the revenue block uses for price and currency,
        // so both refer to the same product.
        val sku = SubscriptionManager.getProductSku(planType)

        if (SubscriptionManager.shouldHideAds()) {
            IAPManager.purchase(activity, sku)
            callback(true)
        } else {
            // On false no purchase call is made and the callback is the only effect.
            callback(false)
        }
    }
}

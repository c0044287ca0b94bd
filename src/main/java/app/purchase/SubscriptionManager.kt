package app.purchase

import app.ads.AdLoader2
import app.consent.DeviceFeatureHelper
import app.crashlytics.marker.DatabaseFactory
import com.android.billingclient.api.ProductDetails
import remote.market.google.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Subscription Manager
 * Handles subscription purchase and SKU management
 */
object SubscriptionManager {

    /**
     * Callbacks forwarded from billingListener. onPurchase receives the SKU taken from the billing
     * result itself.
     */
    interface PurchaseListener {
        fun onProductDetailsStatus()
        fun onPurchase(skuName: String, result: BillingResult)
        fun onPurchaseStatus()
    }

    /**
     * The copy-on-write list lets a listener add or remove itself inside a callback, because each
     * forEach walks a snapshot. Null entries are allowed and skipped.
     */
    val listeners = CopyOnWriteArrayList<PurchaseListener?>()
    /**
     * Set on the first successful purchase result. Cleared only by refreshPurchaseStatus, when no
     * SKU in SkuLists.lifetimeSkus is purchased any more.
     */
    var hasPurchased = false
    val billingListener = object : IAPListener {
        override fun onConsumeResult(sku: String, result: PurchaseResult) {
            super.onConsumeResult(sku, result)
        }

        override fun onProductDetailsStatus() {
            listeners.forEach { it?.onProductDetailsStatus() }
        }

        override fun onPurchaseResult(result: BillingResult) {
            // The flag is updated before listeners run, so onPurchase handlers already see the new
            // value. A failed result never clears it.
            if (!hasPurchased && result.purchaseResult == PurchaseResult.SUCCESS) {
                hasPurchased = true
            }
            val sku = result.sku
            listeners.forEach { it?.onPurchase(sku, result) }
        }

        override fun onPurchaseStatus() {
            refreshPurchaseStatus()
        }
    }

    fun removeListener(listener: PurchaseListener) {
        listeners.remove(listener)
    }

    /**
     * True while a subscription SKU is purchased.
     */
    /** An ad may show in the tutorial: nothing has been bought and ads are on. */
    fun shouldShowTutorialAd(): Boolean = !hasAnyPurchase() && app.ads3.AdManager.isAdsEnabled()

    /** The store page where the user manages the current subscription. */
    fun settingsLink(): String =
        "https://play.google.com/store/account/subscriptions?sku=$purchasedSku&package=com.dalvevan.universal.remote"

    /** Purchases can be offered: the billing client is connected. */
    fun isBillingAvailable(): Boolean = remote.market.iap.IAPManager.isBillingReady()

    fun hasActiveSub(): Boolean = purchasedSku.isNotEmpty()

    /**
     * Refresh purchase status
     */
    fun refreshPurchaseStatus() {
        // This only downgrades the flag. It becomes true only through a successful purchase
        // result.
        if (hasPurchased && !hasAnyPurchase()) {
            hasPurchased = false
        }
        listeners.forEach { it?.onPurchaseStatus() }
    }

    /**
     * Get product SKU based on plan type and region
     */
    fun getProductSku(plan: PlanType): String {
        // The order of checks sets the priority: the new week-trial strategy, then pro-more-ads,
        // then week-trial, then the remote switch config, then a fixed fallback. Example: AREA_SUB_WEEK
        // with only pro-more-ads active returns weekly.5 in DE, but outside DE and ES it falls
        // through to the config.
        return when (plan) {
            PlanType.AREA_SUB_WEEK, PlanType.AREA_SUB_WEEK_NO_TRIAL -> {
                if (isNewHybridWeekTrialMoreAds()) return "com.dalvevan.universal.remote.sub.weekly"
                if (isHybridProMoreAds() && isDeOrEsRegion()) return "com.dalvevan.universal.remote.sub.weekly.5"
                if (isHybridWeekTrialMoreAds()) return "com.dalvevan.universal.remote.sub.weekly.7"
                // The config value is a JSON object keyed "Week", "Month", "Year" or "Lifetime". A
                // missing key gives an empty string, and a parse failure is swallowed; both end at
                // the fallback SKU.
                try {
                    val switchConfig = remote.market.config.ConfigManager.getString("universal_remote_subscription_pro_sku_switch")
                    val weekSku = org.json.JSONObject(switchConfig).optString("Week")
                    if (weekSku.isNotEmpty()) return weekSku
                } catch (e: Exception) {}
                return "com.dalvevan.universal.remote.sub.weekly.2"
            }
            PlanType.AREA_SUB_MONTH -> {
                // Here DE and ES fall through to the config, the reverse of the weekly case.
                if (isHybridProMoreAds() && !isDeOrEsRegion()) return "com.dalvevan.universal.remote.high.month"
                try {
                    val switchConfig = remote.market.config.ConfigManager.getString("universal_remote_subscription_pro_sku_switch")
                    val monthSku = org.json.JSONObject(switchConfig).optString("Month")
                    if (monthSku.isNotEmpty()) return monthSku
                } catch (e: Exception) {}
                return "com.dalvevan.universal.remote.sub.monthly"
            }
            PlanType.AREA_SUB_YEAR -> {
                if (isNewHybridWeekTrialMoreAds()) return "com.dalvevan.kunlun.sub.annual.5"
                if (isHybridProMoreAds()) {
                    return if (isDeOrEsRegion()) {
                        "com.dalvevan.kunlun.sub.annual.4"
                    } else {
                        "com.dalvevan.kunlun.high.annual.trial"
                    }
                }
                if (isHybridWeekTrialMoreAds()) return "com.dalvevan.kunlun.sub.annual.7"
                try {
                    val switchConfig = remote.market.config.ConfigManager.getString("universal_remote_subscription_pro_sku_switch")
                    val yearSku = org.json.JSONObject(switchConfig).optString("Year")
                    if (yearSku.isNotEmpty()) return yearSku
                } catch (e: Exception) {}
                return "com.dalvevan.kunlun.sub.annual.7"
            }
            PlanType.AREA_LIFETIME -> {
                if (isNewHybridWeekTrialMoreAds()) return "com.dalvevan.universal.remote.lifetime.1"
                if (isHybridProMoreAds()) {
                    return if (isDeOrEsRegion()) {
                        "com.dalvevan.universal.remote.lifetime.4"
                    } else {
                        "com.dalvevan.universal.remote.high.lifetime"
                    }
                }
                if (isHybridWeekTrialMoreAds()) return "com.dalvevan.universal.remote.lifetime.6"
                try {
                    val switchConfig = remote.market.config.ConfigManager.getString("universal_remote_subscription_pro_sku_switch")
                    val lifetimeSku = org.json.JSONObject(switchConfig).optString("Lifetime")
                    if (lifetimeSku.isNotEmpty()) return lifetimeSku
                } catch (e: Exception) {}
                return "com.dalvevan.universal.remote.lifetime.5"
            }
            PlanType.ONE_TIME_PAYMENT -> return "com.dalvevan.universal.remote.one.time"
            PlanType.AREA_SUB_ONBOARDING_YEAR -> {
                return if (isHybridWeekTrialMoreAds()) {
                    "com.dalvevan.kunlun.tutorial.sub.annual.1"
                } else {
                    "com.dalvevan.kunlun.tutorial.sub.annual"
                }
            }
            PlanType.AREA_SUB_ONBOARDING_WEEK -> {
                return if (isHybridProMoreAds()) {
                    "com.dalvevan.universal.remote.sub.weekly.6"
                } else {
                    "com.dalvevan.universal.remote.sub.weekly.3"
                }
            }
            // The earlier plans have no SKU any more.
            else -> return ""
        }
    }

    /**
     * Get product details
     */
    fun getSkuDetails(plan: PlanType): List<ProductDetails.SubscriptionOfferDetails>? {
        val sku = getProductSku(plan)
        // Null when IAPManager has no details for the SKU.
        return IAPManager.getDetails(sku)?.subscriptionOfferDetails
    }

    /**
     * Helper to append a value with optional condition and comma separator
     */
    fun appendIfPurchased(builder: StringBuilder, condition: Boolean, sku: String) {
        // Builds a comma-separated list. Appending "a" then "b" to an empty builder gives "a,b". A
        // false condition leaves the builder unchanged.
        if (!condition) return
        if (builder.isNotEmpty()) builder.append(',')
        builder.append(sku)
    }

    /**
     * Check if region uses DE or ES variant
     */
    fun isDeOrEsRegion(): Boolean {
        // Locale.ROOT keeps the uppercasing independent of the device language.
        val region = DeviceFeatureHelper.getCountryCode().uppercase(Locale.ROOT)
        return region.equals("DE") || region.equals("ES")
    }

    /**
     * Check if current region is a subscription region
     */
    fun isSubscriptionRegion(): Boolean {
        val tag = "universal_remote_subscription_country"
        val regions = DatabaseFactory.getStringList(tag)

        // Any hybrid strategy makes every country a subscription region, and this check runs
        // before the ARO3 check.
        if (isNewHybridWeekTrialMoreAds() || isHybridProMoreAds() || isHybridWeekTrialMoreAds()) {
            return true
        }
        if (AdLoader2.isARO3RemoveAdStrategy()) return false

        val currentRegion = DeviceFeatureHelper.getCountryCode().uppercase(Locale.ROOT)
        // A "WW" entry matches every country.
        return regions.contains(currentRegion) || regions.contains("WW")
    }

    /**
     * Check if ads should be hidden
     * Hide if: subscription region OR should remove ads
     */
    fun shouldHideAds(): Boolean {
        return isSubscriptionRegion() || shouldRemoveAds()
    }

    /**
     * Check if ads should be removed based on region
     */
    fun shouldRemoveAds(): Boolean {
        // The region check is skipped under the ARO3 remove-ad strategy
        if (!AdLoader2.isARO3RemoveAdStrategy()) {
            val tag = "universal_remote_remove_ad_country"
            val regions = DatabaseFactory.getStringList(tag)

            // A subscription region never removes ads, so this method and isSubscriptionRegion are
            // never both true.
            if (isSubscriptionRegion()) return false

            val currentRegion = DeviceFeatureHelper.getCountryCode().uppercase(Locale.ROOT)
            val shouldRemove = regions.contains(currentRegion) || regions.contains("WW")
            if (!shouldRemove) return false
        }

        // Any active hybrid strategy keeps ads. Under ARO3 this is the only test applied.
        return !(isHybridProMoreAds() || isHybridWeekTrialMoreAds() || isNewHybridWeekTrialMoreAds())
    }

    /**
     * Check if user is eligible for hybrid pro strategy
     */
    fun isHybridProMoreAds(): Boolean {
        return AdLoader2.isHybrid3_0_ProMoreAds_Strategy()
    }

    /**
     * Check if user is eligible for week trial strategy
     */
    fun isHybridWeekTrialMoreAds(): Boolean {
        return AdLoader2.isHybrid3_0_WeekTrialMoreAds_Strategy()
    }

    /**
     * Check if user is eligible for new week trial strategy
     */
    fun isNewHybridWeekTrialMoreAds(): Boolean {
        return AdLoader2.isNewHybrid3_0_WeekTrialMoreAds()
    }

    /**
     * Get the currently purchased subscription SKU
     */
    val purchasedSku: String
        get() {
            // The first match in subscriptionSkus order wins. An empty string means none is
            // purchased. Lifetime SKUs are not checked here.
            return SkuLists.subscriptionSkus.firstOrNull { IAPManager.isPurchased(it) } ?: ""
        }

    /**
     * Check if user has any active purchase
     */
    fun hasAnyPurchase(): Boolean {
        // lifetimeSkus also lists every subscription SKU, so an active subscription counts too. A
        // SKU supplied by the remote switch config counts only if it appears in that list.
        return SkuLists.lifetimeSkus.any { IAPManager.isPurchased(it) }
    }

    fun getHasAnyPurchase(): Boolean = hasAnyPurchase()

    val isPro: Boolean
        get() = hasAnyPurchase()

    fun isPremium(): Boolean = hasAnyPurchase()

    fun isVipUser(): Boolean = hasAnyPurchase()

    val isSubscribed: Boolean
        get() = hasActiveSub()
}

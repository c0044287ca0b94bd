package app.purchase

/**
 * The paywall's plans; SubscriptionManager.getProductSku maps each to its SKU.
 */
enum class PlanType {
    AREA_SUB_WEEK,
    AREA_SUB_WEEK_NO_TRIAL,
    AREA_SUB_MONTH,
    AREA_SUB_YEAR,
    AREA_LIFETIME,
    ONE_TIME_PAYMENT,
    AREA_SUB_ONBOARDING_YEAR,
    AREA_SUB_ONBOARDING_WEEK,
    // Earlier plans that PurchaseViewModel still tracks revenue for; no screen offers them.
    MONTH,
    YEAR,
    MONTH_LIFETIME,
    YEAR_LIFETIME
}

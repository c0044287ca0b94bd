/*
 * Holds the hard-coded product IDs that SubscriptionManager checks against the billing library.
 * purchasedSku walks subscriptionSkus in order and returns the first owned ID, while
 * hasAnyPurchase asks whether any ID in lifetimeSkus is owned. Every entry of subscriptionSkus is
 * also in lifetimeSkus, so an active subscription always makes hasAnyPurchase true too. The two
 * arrays split the catalogue into one-time and subscription IDs. The lists overlap and are kept by
 * hand, so a new SKU has to be added to each list whose check should see it.
 */
package app.purchase

/**
 * Product SKU lists
 */
object SkuLists {
    /**
     * Five of the weekly subscription IDs. It leaves out weekly.1, weekly.4 and weekly.5, which
     * subscriptionSkus does list and getProductSku can return, so this list is not the full weekly
     * set.
     */
    val weeklySkus: List<String> = listOf(
        "com.dalvevan.universal.remote.sub.weekly",
        "com.dalvevan.universal.remote.sub.weekly.2",
        "com.dalvevan.universal.remote.sub.weekly.3",
        "com.dalvevan.universal.remote.sub.weekly.6",
        "com.dalvevan.universal.remote.sub.weekly.7"
    )

    /**
     * Order matters here. purchasedSku gives the first purchased entry, so an earlier SKU
     * wins when several are active. Every subscription SKU that getProductSku can return should
     * appear in this list, or purchasedSku will not report it.
     */
    val subscriptionSkus: List<String> = listOf(
        "com.dalvevan.universal.remote.sub.weekly",
        "com.dalvevan.universal.remote.sub.weekly.1",
        "com.dalvevan.universal.remote.sub.weekly.4",
        "com.dalvevan.universal.remote.sub.weekly.5",
        "com.dalvevan.universal.remote.sub.weekly.2",
        "com.dalvevan.universal.remote.sub.weekly.3",
        "com.dalvevan.universal.remote.sub.weekly.6",
        "com.dalvevan.universal.remote.sub.weekly.7",
        "com.dalvevan.universal.remote.sub.monthly",
        "com.dalvevan.universal.remote.sub.month.1",
        "com.dalvevan.universal.remote.high.month",
        "com.dalvevan.kunlun.sub.annual.2",
        "com.dalvevan.universal.remote.sub.annual",
        "com.dalvevan.kunlun.sub.annual.1",
        "com.dalvevan.kunlun.sub.annual.3",
        "com.dalvevan.kunlun.sub.annual.4",
        "com.dalvevan.kunlun.sub.annual.5",
        "com.dalvevan.kunlun.sub.annual.6",
        "com.dalvevan.kunlun.sub.annual.7",
        "com.dalvevan.kunlun.high.annual.trial",
        "com.dalvevan.kunlun.tutorial.sub.annual",
        "com.dalvevan.kunlun.tutorial.sub.annual.1"
    )

    // Every known product SKU, subscriptions and one-time purchases alike
    val lifetimeSkus: List<String> = listOf(
        "com.dalvevan.universal.remote.sub.weekly",
        "com.dalvevan.universal.remote.sub.monthly",
        "com.dalvevan.universal.remote.lifetime",
        "com.dalvevan.universal.remote.lifetime.1",
        "com.dalvevan.universal.remote.lifetime.2",
        "com.dalvevan.universal.remote.lifetime.3",
        "com.dalvevan.universal.remote.lifetime.4",
        "com.dalvevan.universal.remote.lifetime.5",
        "com.dalvevan.universal.remote.lifetime.6",
        "com.dalvevan.universal.remote.high.lifetime",
        "com.dalvevan.universal.remote.sub.weekly.1",
        "com.dalvevan.universal.remote.sub.weekly.2",
        "com.dalvevan.universal.remote.sub.weekly.3",
        "com.dalvevan.universal.remote.sub.weekly.6",
        "com.dalvevan.universal.remote.sub.weekly.7",
        "com.dalvevan.universal.remote.sub.annual",
        "com.dalvevan.kunlun.sub.annual.1",
        "com.dalvevan.kunlun.sub.annual.2",
        "com.dalvevan.kunlun.sub.annual.3",
        "com.dalvevan.kunlun.sub.annual.4",
        "com.dalvevan.kunlun.sub.annual.5",
        "com.dalvevan.kunlun.sub.annual.6",
        "com.dalvevan.kunlun.sub.annual.7",
        "com.dalvevan.kunlun.high.annual.trial",
        "com.dalvevan.universal.remote.sub.month.1",
        "com.dalvevan.universal.remote.high.month",
        "com.dalvevan.universal.remote.sub.weekly.4",
        "com.dalvevan.universal.remote.sub.weekly.5",
        "com.dalvevan.kunlun.tutorial.sub.annual",
        "com.dalvevan.kunlun.tutorial.sub.annual.1",
        "test.com.boost.universal.remote.1",
        "test.com.boost.universal.remote.2",
        "com.dalvevan.universal.remote.one.time"
    )

    /**
     * The nine one-time product IDs: the lifetime variants plus one.time. Each also appears in
     * lifetimeSkus, so owning one makes hasAnyPurchase true. None is in subscriptionSkus, so for a
     * user who owns only these, purchasedSku stays empty and hasActiveSub is false.
     */
    val lifetimeSkuNames: Array<String> = arrayOf(
        "com.dalvevan.universal.remote.lifetime",
        "com.dalvevan.universal.remote.lifetime.1",
        "com.dalvevan.universal.remote.one.time",
        "com.dalvevan.universal.remote.lifetime.2",
        "com.dalvevan.universal.remote.lifetime.3",
        "com.dalvevan.universal.remote.lifetime.4",
        "com.dalvevan.universal.remote.lifetime.5",
        "com.dalvevan.universal.remote.lifetime.6",
        "com.dalvevan.universal.remote.high.lifetime"
    )

    /**
     * Every ID in subscriptionSkus plus the two test.com.boost IDs, 24 in all, in a different
     * order. Because the test IDs are missing from subscriptionSkus, purchasedSku never reports
     * them. hasAnyPurchase still counts them, since lifetimeSkus lists them.
     */
    val subscriptionSkuNames: Array<String> = arrayOf(
        "com.dalvevan.universal.remote.sub.weekly",
        "com.dalvevan.universal.remote.sub.monthly",
        "com.dalvevan.universal.remote.sub.weekly.2",
        "com.dalvevan.universal.remote.sub.weekly.1",
        "com.dalvevan.universal.remote.sub.annual",
        "com.dalvevan.kunlun.sub.annual.1",
        "com.dalvevan.kunlun.tutorial.sub.annual",
        "test.com.boost.universal.remote.1",
        "test.com.boost.universal.remote.2",
        "com.dalvevan.universal.remote.sub.weekly.3",
        "com.dalvevan.kunlun.tutorial.sub.annual.1",
        "com.dalvevan.kunlun.sub.annual.2",
        "com.dalvevan.kunlun.sub.annual.3",
        "com.dalvevan.universal.remote.sub.month.1",
        "com.dalvevan.universal.remote.sub.weekly.4",
        "com.dalvevan.universal.remote.sub.weekly.5",
        "com.dalvevan.universal.remote.sub.weekly.6",
        "com.dalvevan.universal.remote.sub.weekly.7",
        "com.dalvevan.kunlun.sub.annual.4",
        "com.dalvevan.kunlun.sub.annual.5",
        "com.dalvevan.kunlun.sub.annual.6",
        "com.dalvevan.kunlun.sub.annual.7",
        "com.dalvevan.kunlun.high.annual.trial",
        "com.dalvevan.universal.remote.high.month"
    )
}

package remote.market.google.iap

import remote.market.iap.PurchaseResult

/**
 * The outcome of one purchase flow, with the offer's lowest price when it succeeded.
 */
data class BillingResult(
    val sku: String,
    val purchaseResult: PurchaseResult,
    val priceMinAmountMicros: Long = 0L,
    val priceCurrencyCode: String = ""
)

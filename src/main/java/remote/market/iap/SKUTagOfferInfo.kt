package remote.market.iap

/**
 * The cheapest pricing phase of one subscription offer, or of a one-time product.
 */
data class SKUTagOfferInfo(
    val sku: String,
    val offerId: String,
    val offerTags: List<String>,
    val priceAmountMicros: Long,
    val currencyCode: String,
    val billingPeriod: String
)

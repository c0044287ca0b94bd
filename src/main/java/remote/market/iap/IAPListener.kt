package remote.market.iap

import remote.market.google.iap.BillingResult

interface IAPListener {
    fun onConsumeResult(sku: String, result: PurchaseResult) {}

    fun onProductDetailsStatus()

    fun onPurchaseResult(result: BillingResult)

    fun onPurchaseStatus()
}

/*
 * Forwards purchase-status callbacks to every non-null AdManager state listener; product-detail
 * and per-purchase callbacks do nothing.
 */
package app.ads3

import remote.market.google.iap.BillingResult

import app.purchase.SubscriptionManager

class BillingStatusListener : SubscriptionManager.PurchaseListener {
    override fun onPurchaseStatus() {
        for (listener in AdManager.adStateListeners) {
            listener?.onAdStateChanged()
        }
    }

    override fun onProductDetailsStatus() {
    }

    override fun onPurchase(sku: String, billingResult: BillingResult) {}
}

package app.purchase

import remote.market.config.OnFetchResultListener

/**
 * Config fetch result listener
 * Updates purchase status after config fetch
 */
class ConfigFetchListener : OnFetchResultListener {
    override fun onFetchResult(success: Boolean) {
        // A failed fetch leaves the purchase flag and the listeners untouched.
        if (success) {
            SubscriptionManager.refreshPurchaseStatus()
        }
    }
}

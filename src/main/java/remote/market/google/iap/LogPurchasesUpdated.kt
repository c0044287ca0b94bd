/*
 * Handles a purchase-update callback from the billing library. It passes any returned purchases to
 * the controller, reports the response code to the waiting launch, and then writes one log line
 * with the code, a readable name, the debug message and the purchase count.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * 購買更新回調：處理購買、通知購買結果並記錄日誌
 * */
internal fun logPurchasesUpdated(
    controller: BillingController,
    purchases: kotlin.collections.List<Purchase>?,
    billingResult: BillingResult
) {
    // A null list skips handling, but the result is still reported and logged.
    purchases?.let {
        controller.handlePurchases(it)
    }
    // This is called for every code, error codes included, and only after handlePurchases has
    // returned.
    controller.notifyLaunchBillingResult(billingResult.responseCode)
    val responseCode = billingResult.responseCode
    // The names are used only for the log. A code not listed here gets an empty name, but its
    // numeric value is still logged.
    val codeMsg: String = when (responseCode) {
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "BillingResponseCode.SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BillingResponseCode.BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "BillingResponseCode.ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "BillingResponseCode.DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "BillingResponseCode.ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "BillingResponseCode.ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "BillingResponseCode.ITEM_NOT_OWNED"
        BillingClient.BillingResponseCode.OK -> "BillingResponseCode.OK"
        BillingClient.BillingResponseCode.NETWORK_ERROR -> "BillingResponseCode.NETWORK_ERROR"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "BillingResponseCode.SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "BillingResponseCode.FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "BillingResponseCode.SERVICE_TIMEOUT"
        else -> ""
    }
    val debugMessage = billingResult.debugMessage
    // A null purchases list is logged as a count of 0.
    controller.log("onPurchasesUpdated -> code= $responseCode, codeMsg:$codeMsg,  msg= $debugMessage , purchaseList: ${purchases?.size ?: 0}")
}

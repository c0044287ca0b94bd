/*
 * Sends one list of purchases of a single product type into a callbackFlow and then closes it. run
 * sends an empty list at once when the client is not ready. Otherwise query asks for purchases,
 * including suspended subscriptions, and a -2 response starts the query again without them on the
 * controller's scope. awaitClose keeps the flow open until one of these paths closes it.
 */
package remote.market.google.iap

import billing.PurchaseQueryParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class QueryPurchasesAsyncFlow(
    private val controller: BillingController,
    private val type: String
) {
    suspend fun ProducerScope<List<Purchase>>.run() {
        controller.billingClient.let {
            if (it.isReady) {
                query(type, controller, true)
            } else {
                trySend(emptyList())
                close()
                controller.log("queryPurchasesAsync fail -> billingClient.isReady: ${it.isReady}")
            }
        }
        // callbackFlow fails if its block returns while the channel is still open, and the query
        // result arrives later in a callback.
        awaitClose { }
    }

    internal suspend fun ProducerScope<List<Purchase>>.query(
        type: String,
        controller: BillingController,
        includeSuspended: Boolean
    ) {
        controller.billingClient.queryPurchasesAsync(
            PurchaseQueryParams.Builder()
                .apply {
                    // Example: INAPP with includeSuspended true still builds false; only SUBS with
                    // true sets it.
                    this.includeSuspended = false
                    productType = type
                    if (includeSuspended && type == BillingClient.ProductType.SUBS) {
                        this.includeSuspended = true
                    }
                }
                .build()
        ) { billingResult, purchases ->
            controller.log(
                "queryPurchasesAsync(includeSuspended=${includeSuspended}) -> " +
                        "responseCode: ${billingResult.responseCode}\uff0cdebugMessage:${billingResult.debugMessage}"
            )
            when (billingResult.responseCode) {
                // retry without suspended subscriptions
                -2 -> {
                    controller.scope.launch {
                        query(type, controller, false)
                    }
                }

                else -> {
                    // Every other code, error codes included, sends the callback's purchases and
                    // closes the flow, so first() in the fetch classes resumes.
                    trySend(purchases)
                    close()
                }
            }
        }
    }
}

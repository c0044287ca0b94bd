/*
 * Suspends for the first list from the in-app purchase query flow; if the client is not ready,
 * that list is empty.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class InAppPurchaseFetch(private val controller: BillingController) {

    suspend operator fun CoroutineScope.invoke(): List<Purchase> {
        return controller.queryPurchasesAsync(BillingClient.ProductType.INAPP).first()
    }
}

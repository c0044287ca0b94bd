/*
 * Suspends until the in-app product-details flow emits its first list and returns it; callers
 * reach this member extension through with().
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class InAppDetailsFetch(private val controller: BillingController) {

    suspend operator fun CoroutineScope.invoke(): List<ProductDetails> {
        return controller.queryProductDetailsAsync(BillingClient.ProductType.INAPP).first()
    }
}

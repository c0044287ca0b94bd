/*
 * Builds a product-details query for either in-app or subscription IDs and feeds the result into a
 * producer channel that emits one list and then closes. Both branches close the channel
 * themselves. awaitClose keeps the producer suspended until that close, so the send from the async
 * callback still reaches collectors.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * 查詢商品詳情並發送結果，發送後關閉通道
 * */
internal suspend fun ProducerScope<List<ProductDetails>>.queryProductDetailsAsync(
    controller: BillingController,
    @BillingClient.ProductType productType: String
) {
    if (controller.billingClient.isReady) {
        // Any type other than INAPP queries subSkus. INAPP combines inAppSkus and consumeSkus.
        val skus = if (productType == BillingClient.ProductType.INAPP) {
            controller.inAppSkus + controller.consumeSkus
        } else {
            controller.subSkus
        }
        val productList = skus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductType(productType)
                .setProductId(it).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        controller.billingClient.queryProductDetailsAsync(params) { billingResult, skuDetailsList ->
            val responseCode = billingResult.responseCode
            val productDetails = skuDetailsList.productDetailsList
            // The list is sent whatever the response code, which appears only in the log.
            trySend(productDetails)
            controller.log(
                "queryProductDetailsAsync -> responseCode: $responseCode，debugMessage:${billingResult.debugMessage} " +
                        "productDetails: ${productDetails.size}"
            )
            // A null cause closes the channel normally, releasing awaitClose after one emission.
            close(null)
        }
    } else {
        // When the client is not ready, collectors get one empty list rather than an error.
        trySend(emptyList())
        close(null)
        controller.log("queryProductDetails fail -> billingClient.isReady: ${controller.billingClient.isReady}")
    }
    // Suspends until one of the branches above closes the channel. The empty block has nothing to
    // unregister.
    awaitClose {
    }
}

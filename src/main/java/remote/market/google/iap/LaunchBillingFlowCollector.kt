/*
 * Applies an optional existing purchase to a billing-flow parameter builder the caller owns,
 * turning the launch into a subscription update keyed by that purchase's token. It works only by
 * mutating the builder, so it must run before the caller calls build() on it.
 */
package remote.market.google.iap

import android.text.TextUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将原订阅的购买令牌写入订阅更新参数
 * */
private class LaunchBillingFlowCollector(
    private val paramsBuilder: BillingFlowParams.Builder
) : FlowCollector<Purchase?> {
    override suspend fun emit(purchase: Purchase?) {
        // A null purchase leaves paramsBuilder without subscription update params.
        if (purchase != null) {
            val token = purchase.purchaseToken
            val hasOldSkuInfo = !TextUtils.isEmpty(token) || !TextUtils.isEmpty("")
            val hasOriginalExternalTxId = !TextUtils.isEmpty("")
            // require throws IllegalArgumentException from inside emit, which aborts the
            // collecting flow instead of launching with incomplete update params.
            require(!(hasOldSkuInfo && hasOriginalExternalTxId)) { "Please provide Old SKU purchase information(token/id) or original external transaction id, not both." }
            require(!(!hasOldSkuInfo && !hasOriginalExternalTxId)) { "Old SKU purchase information(token/id) or original external transaction id must be provided." }
            val oldSkuInfoBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                setOldPurchaseToken(token)
                // The replacement mode is fixed to UNKNOWN_REPLACEMENT_MODE for every update.
                setSubscriptionReplacementMode(
                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.UNKNOWN_REPLACEMENT_MODE
                )
            }
            // Nothing is emitted downstream, and this builder mutation is the collector's only
            // effect.
            paramsBuilder.setSubscriptionUpdateParams(oldSkuInfoBuilder.build())
        }
    }
}

/*
 * Collapses each incoming purchase list into one nullable Purchase for the downstream collector,
 * but picks it from the controller's stored skuPurchaseMap rather than from the list it receives.
 */
package remote.market.google.iap

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import remote.market.google.iap.BillingClientLifecycle.SkuState

// 收到购买列表后，从已记录的购买中找出第一个已购买并已确认的订阅并发出
private class CheckUpgradeSubCollector(
    private val controller: BillingController,
    private val collector: FlowCollector<Purchase?>
) : FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        val purchased =
            controller.skuPurchaseMap.values.firstOrNull {
                // firstOrNull gives null when the map is empty or no entry has this state, so
                // downstream always receives an emission, possibly null.
                controller.getSkuState(it) == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            }
        collector.emit(purchased)
    }
}

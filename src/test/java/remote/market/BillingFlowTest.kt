package remote.market

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.market.google.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult

@RunWith(RobolectricTestRunner::class)
class BillingFlowTest {
    @Test
    fun buyingWithoutThePlayStoreEndsFailedAndUnpaid() {
        val results = ArrayList<BillingResult>()
        IAPManager.init(RuntimeEnvironment.getApplication(), object : IAPListener {
            override fun onProductDetailsStatus() {}
            override fun onPurchaseResult(result: BillingResult) {
                results.add(result)
            }
            override fun onPurchaseStatus() {}
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sku = "com.dalvevan.universal.remote.sub.weekly.2"

        IAPManager.purchase(activity, sku)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BillingResult(sku, PurchaseResult.FAILED), results.last())
        assertFalse(IAPManager.isPurchased(sku))
        assertEquals("", IAPManager.getPrice(sku))
    }
}

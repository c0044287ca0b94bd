package remote.market.iap

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.purchase.SkuLists
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import remote.market.google.iap.BillingClientLifecycle
import remote.market.google.iap.BillingResult

/**
 * The app's in-app purchase entry point over BillingClientLifecycle: it starts the billing client
 * for the known SKUs and turns its LiveData into IAPListener callbacks. Reads before init, or of
 * an unknown SKU, give no details, no price and not purchased.
 */
object IAPManager {
    // The app's licence key is not part of its sources; with an empty key no purchase verifies.
    private const val BASE64_PUBLIC_KEY = ""

    private var billing: BillingClientLifecycle? = null
    private var listener: IAPListener? = null
    private var launchingSku = ""
    private val purchased = HashMap<String, LiveData<Boolean>>()
    private val prices = HashMap<String, LiveData<String>>()
    private val amounts = HashMap<String, LiveData<Long>>()
    private val currencies = HashMap<String, LiveData<String>>()

    /**
     * Call on the main thread, once, from the application.
     */
    fun init(context: Context, iapListener: IAPListener) {
        if (billing != null) return
        listener = iapListener
        val client = BillingClientLifecycle.getInstance(
            context.applicationContext, SkuLists.lifetimeSkuNames, SkuLists.subscriptionSkuNames, BASE64_PUBLIC_KEY
        )
        billing = client
        ProcessLifecycleOwner.get().lifecycle.addObserver(client)
        for (sku in SkuLists.lifetimeSkuNames + SkuLists.subscriptionSkuNames) {
            purchased[sku] = client.getIsPurchasedLiveData(sku).also { it.observeForever { iapListener.onPurchaseStatus() } }
            prices[sku] = client.getSkuPriceLiveData(sku).also { it.observeForever { iapListener.onProductDetailsStatus() } }
            amounts[sku] = client.getSkuAmountPriceLiveData(sku).also { it.observeForever { } }
            currencies[sku] = client.getSkuCurrencyLiveData(sku).also { it.observeForever { } }
        }
        client.observeNewPurchases().observeForever { info ->
            iapListener.onPurchaseResult(BillingResult(info.sku, PurchaseResult.SUCCESS, info.priceAmountMicros, info.currencyCode))
        }
        client.observeConsumedPurchases().observeForever { skus ->
            skus.forEach { iapListener.onConsumeResult(it, PurchaseResult.SUCCESS) }
        }
        // Success arrives through the new-purchase event once Play acknowledges it; every other
        // code ends the launched flow as cancelled or failed.
        client.getLaunchingBillingResultLiveData().observeForever { code ->
            if (code != BillingClient.BillingResponseCode.OK) {
                val result = if (code == BillingClient.BillingResponseCode.USER_CANCELED) PurchaseResult.USER_CANCELLED else PurchaseResult.FAILED
                iapListener.onPurchaseResult(BillingResult(launchingSku, result))
            }
        }
    }

    fun purchase(activity: Activity, sku: String) {
        val client = billing
        if (client == null) {
            listener?.onPurchaseResult(BillingResult(sku, PurchaseResult.FAILED))
            return
        }
        launchingSku = sku
        client.launchBillingFlow(activity, sku)
    }

    fun refreshStatus() {
        billing?.refreshPurchasesAsync()
    }

    fun refreshProducts() {
        billing?.refreshProductAsync()
    }

    fun getDetails(sku: String): ProductDetails? = billing?.getSkuDetails(sku)

    fun isBillingReady(): Boolean = billing?.isReady() == true

    fun isPurchased(sku: String): Boolean = purchased[sku]?.value == true

    fun getPrice(sku: String): String = prices[sku]?.value ?: ""

    fun getPriceAmount(sku: String): Long = amounts[sku]?.value ?: 0L

    fun getSkuCurrency(sku: String): String = currencies[sku]?.value ?: ""
}

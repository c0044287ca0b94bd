/*
 * Keeps a Google Play Billing client that connects as soon as the controller is built and, once
 * setup reports OK, starts the country, product-detail and purchase refreshes. Product and
 * purchase queries are cold callback flows, and the fetch helper classes take the first list from
 * each inside coroutines on the controller's IO scope. Purchases that pass the signature check go
 * into skuPurchaseMap, and unacknowledged purchased ones are acknowledged. Tokens acknowledged
 * successfully are kept so getSkuState can report them even when the Purchase object does not.
 */
package remote.market.google.iap

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import remote.market.google.iap.BillingClientLifecycle.SkuState

/**
 * Passes the purchase's raw JSON and signature to Security.verifyPurchase; handlePurchases skips
 * any purchase for which this returns false.
 */
fun Purchase.isSignatureValid(publicKey: String): Boolean {
    return Security.verifyPurchase(
        originalJson,
        signature,
        publicKey
    )
}

/**
 * Flow-based connection to Google Play Billing: queries products and purchases as flows and keeps
 * the verified purchases of each SKU.
 */
class BillingController(
    context: Context,
    val inAppSkus: List<String>,
    val subSkus: List<String>,
    val consumeSkus: List<String>,
    private val base64PublicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * SupervisorJob keeps one failed refresh coroutine from cancelling the others or the scope
     * itself.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    var countryCode: String? = null

    /** Purchases whose signature checked out, by product id. */
    val skuPurchaseMap = LinkedHashMap<String, Purchase>()

    /**
     * Keyed by productId; subscription details are written after in-app ones, so a shared id keeps
     * the subscription entry.
     */
    val productDetailsMap = LinkedHashMap<String, ProductDetails>()

    /** Response codes of billing flow launches and purchase updates. */
    val launchBillingResult = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * Filled by onAcknowledgeResult and read by getSkuState.
     */
    private val acknowledgedTokens = HashSet<String>()

    /**
     * Declared after every property, so the maps and the client all exist before the connection
     * starts and its callbacks arrive.
     */
    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        log("onBillingSetupFinished -> code= ${billingResult.responseCode}, msg= ${billingResult.debugMessage}")
        // The three refreshes start only on an OK setup code; any other code is only logged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            fetchCountryCodeAfterSetup(this)
            refreshProductDetailsAfterSetup(this)
            refreshPurchasesAfterSetup(this)
        }
    }

    override fun onBillingServiceDisconnected() {
        log("onBillingServiceDisconnected")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        logPurchasesUpdated(this, purchases, billingResult)
    }

    fun queryProductDetailsAsync(@BillingClient.ProductType productType: String): Flow<List<ProductDetails>> =
        callbackFlow { queryProductDetailsAsync(this@BillingController, productType) }

    fun queryPurchasesAsync(@BillingClient.ProductType productType: String): Flow<List<Purchase>> =
        callbackFlow { with(QueryPurchasesAsyncFlow(this@BillingController, productType)) { run() } }

    /**
     * Awaits the in-app details and then the subscription details in one coroutine, concatenates
     * the two lists and stores each entry by product id.
     */
    fun refreshProductDetails() {
        scope.launch {
            val details = with(InAppDetailsFetch(this@BillingController)) { this@launch.invoke() } +
                with(SubDetailsFetch(this@BillingController)) { this@launch.invoke() }
            details.forEach { productDetailsMap[it.productId] = it }
        }
    }

    /**
     * In-app purchases are fully handled before the subscription query starts; both lists go
     * through the same signature check and acknowledgement.
     */
    fun refreshPurchases() {
        scope.launch {
            handlePurchases(with(InAppPurchaseFetch(this@BillingController)) { this@launch.invoke() })
            handlePurchases(with(SubPurchaseFetch(this@BillingController)) { this@launch.invoke() })
        }
    }

    /**
     * Records each purchase whose signature verifies under the app's key and acknowledges the
     * purchased ones that are not acknowledged yet. Purchases that fail the check are dropped.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (!purchase.isSignatureValid(base64PublicKey)) {
                log("handlePurchases -> invalid signature, orderId= ${purchase.orderId}")
                continue
            }
            // A purchase covering several products is stored under each id, and a later purchase
            // for the same id replaces the earlier one.
            purchase.products.forEach { skuPurchaseMap[it] = purchase }
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { onAcknowledgeResult(purchase, this, it) }
            }
        }
    }

    /**
     * Example: a PURCHASED purchase whose isAcknowledged is still false but whose token was
     * acknowledged in this session yields SKU_STATE_PURCHASED_AND_ACKNOWLEDGED; states other than
     * PURCHASED and PENDING give SKU_STATE_NOT_PURCHASED.
     */
    fun getSkuState(purchase: Purchase): SkuState = when (purchase.purchaseState) {
        Purchase.PurchaseState.PURCHASED ->
            if (purchase.isAcknowledged || purchase.purchaseToken in acknowledgedTokens) {
                SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            } else {
                SkuState.SKU_STATE_PURCHASED
            }
        Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
        else -> SkuState.SKU_STATE_NOT_PURCHASED
    }

    /**
     * tryEmit never suspends: with no collectors the code is dropped, and with slow collectors
     * only one value fits in the buffer before later codes are dropped.
     */
    fun notifyLaunchBillingResult(responseCode: Int) {
        launchBillingResult.tryEmit(responseCode)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "BillingController"

        /**
         * Only an OK result records the token, so after a failed acknowledgement getSkuState keeps
         * reporting SKU_STATE_PURCHASED.
         */
        @JvmStatic
        fun onAcknowledgeResult(purchase: Purchase, controller: BillingController, billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                controller.acknowledgedTokens.add(purchase.purchaseToken)
            }
            controller.log("acknowledgePurchase -> code= ${billingResult.responseCode}, orderId= ${purchase.orderId}")
        }
    }
}

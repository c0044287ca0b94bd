/*
 * Keeps one Google Play Billing connection for the app and turns its callbacks into LiveData per
 * SKU: a purchase state, product details, prices, and two one-shot events for consumed and new
 * purchases. getInstance builds the single object, whose constructor registers the SKU lists,
 * starts the connection and restores cached states from BillingCache; once onBillingSetupFinished
 * reports OK, purchases and product details are queried. Details arrive in
 * onProductDetailsResponse and purchases in onPurchasesUpdated or the queryPurchasesAsync
 * callbacks; purchases go through processPurchaseList to setSkuState, which posts to the per-SKU
 * LiveData and writes BillingCache. launchBillingFlow needs the SKU's details loaded first and
 * records the chosen offer in launchSkuOfferInfo, which the acknowledge or consume callback then
 * posts as a new purchase. While _billingFlowInProcess is true, refreshPurchasesAsync and
 * refreshProductAsync do nothing.
 */
package remote.market.google.iap

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.UnfetchedProduct

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import remote.market.iap.SKUTagOfferInfo

/**
 * This is a lifecycle-aware singleton class that keeps a connection to the Google Play Billing
 * Service.
 * It handles the asynchronous connection to the Google Play Billing API and handles incoming or refreshed
 * purchases. It also holds the current SKU states and their respective details. If the Google Play
 * Billing Library is unable to complete a purchase flow request, it also passes this info along.
 *
 * The basic idea is to create one instance of BillingClientLifecycle and make all changes to it
 * through that instance.
 */

class BillingClientLifecycle private constructor(
    context: Context,
    inAppSKUs: Array<String>,
    subscriptionSKUs: Array<String>,
    base64PublicKey: String,
    autoConsumeSKUs: Array<String>? = null
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener
{

    // Handler on the main looper; onDestroy clears all of its pending callbacks and messages
    // before ending the billing connection.
    private val handler = Handler(Looper.getMainLooper())

    // Internal logging hooks; they do nothing in this build.
    private fun loggerEInternal(s: String) {}
    private fun loggerIInternal(s: String) {}

    private lateinit var billingClient: BillingClient
    // Passed to Security.verifyPurchase by isSignatureValid; a purchase whose check fails never
    // changes its SKU's state.
    private lateinit var base64PublicKey: String                           // RSA key from GPC
    // Label that replaces a null or empty offerId, both in the per-offer infos built by
    // parseProductDetailsForPlanAndLog and in the offer chosen by
    // findSubProductLowestPriceOfferToken.
    private val emptyOfferId = "Default"

    /**
     * Our in-app and subscriptions SKUs
     */
    private val knownInAppSKUs = ArrayList<String>()
    // Filled once in init; membership here or in knownInAppSKUs decides whether a SKU takes the
    // subscription or the one-time path in launchBillingFlow, parsing and the price getters.
    private val knownSubscriptionSKUs = ArrayList<String>()

    /**
     * Auto consume skuList
     */
    private var knownAutoConsumeSKUs: MutableSet<String> = LinkedHashSet()

    /**
     * SkuState Map
     */
    private val skuStateMap = LinkedHashMap<String, MutableLiveData<SkuState>>()

    /**
     * SkuDetails Map
     */
    private val skuDetailsLiveDataMap = LinkedHashMap<String, MutableLiveData<ProductDetails?>>()

    /**
     * Response code of the latest billing flow launch or purchase update.
     */
    private val launchingBillingResultLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Update BillingFlowInProcess
     */
    private val _billingFlowInProcess = MutableLiveData<Boolean>()

    /**
     * purchaseConsumptionInProcess
     */
    private val purchaseConsumptionInProgress = LinkedHashSet<Purchase>()

    /**
     * purchaseConsumed
     */
    private val purchaseConsumed = SingleMediatorLiveEvent<List<String>>()

    /**
     * newPurchase
     */
    private val newPurchase = SingleMediatorLiveEvent<SKUTagOfferInfo>()

    /**
     * Offer infos of each subscription product
     */
    private val skuOfferTagMap = HashMap<String, List<SKUTagOfferInfo>>()

    // Returns the internal HashMap itself through a read-only type, so callers see its entries
    // change after each product details response.
    val subProductOfferTags: Map<String, List<SKUTagOfferInfo>>
        get() = skuOfferTagMap

    /**
     * 상품 정보를 요청한 시간 - 가격 변경시 정보를 새롭게 요청해야 하기 때문,
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUEST_TIME

    /**
     * This is an internal log
     */
    private var internalPurchaseInfoLog: StringBuilder? = null
    // Both builders stay null until their clear function creates them; until then the ?. calls
    // that append to them do nothing, and the log getter prints "Empty" or "Null".
    private var internalProductDetailsInfoLog: StringBuilder? = null

    private fun clearInternalPurchaseLog() { internalPurchaseInfoLog = StringBuilder() }
    // Appends one block per purchase with order id, products, time, acknowledgement and auto-renew
    // flag, then hands the whole accumulated text to the info hook; an empty list leaves the log
    // untouched.
    private fun updateInternalPurchaseLog(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            purchaseList.forEachIndexed { pi, purchase ->
                internalPurchaseInfoLog?.apply {
                    // A new formatter is built per purchase and set to GMT, so the printed time
                    // does not depend on the device's time zone.
                    val purchaseTime = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").apply {
                        timeZone = TimeZone.getTimeZone("GMT")
                    }.format(Date(purchase.purchaseTime))
                    this
                        .append("Purchase {$pi} :\n")
                        .append("\t orderId = ${purchase.orderId}, ")
                        .append("productIds = ${purchase.products}, ")
                        .append("purchaseTime = $purchaseTime, ")
                        .append("Acknowledged = ${purchase.isAcknowledged}, ")
                        .append("AutoRenew = ${purchase.isAutoRenewing}\n")
                }
            }
            internalPurchaseInfoLog?.let {
                if (it.isNotEmpty()) { loggerIInternal(it.toString()) }
            }
        }
    }
    private fun clearInternalProductDetailsLog() { internalProductDetailsInfoLog = StringBuilder() }
    // For a subscription, builds one SKUTagOfferInfo per offer from that offer's cheapest pricing
    // phase. Example: an offer with phases of 0 and 4,990,000 micros yields minPlans 0 with the
    // first phase's currency and period. An offer without phases keeps minPlans at Long.MAX_VALUE
    // with empty tags, currency and period. One-time products add nothing.
    private fun parseProductDetailsForPlanAndLog(productDetails: ProductDetails) {
        if (knownInAppSKUs.contains(productDetails.productId)) {
            // one-time products carry no offer tags
        } else if (knownSubscriptionSKUs.contains(productDetails.productId)) {
            val sku = productDetails.productId
            val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
            // When Play returns no offer details the previous entry for this SKU is kept;
            // otherwise it is replaced as a whole.
            subscriptionOfferDetails?.let { offerDetails ->
                skuOfferTagMap.remove(sku)
                val tagOfferInfos = arrayListOf<SKUTagOfferInfo>()
                offerDetails.forEach { offer ->
                    var minPlans = Long.MAX_VALUE
                    var offTag: List<String> = emptyList()
                    var currencyCode = ""
                    var offerId = offer.offerId ?: ""
                    if (offerId.isEmpty()) { offerId = emptyOfferId }
                    var billingPeriod = ""
                    offer.pricingPhases.pricingPhaseList.forEach {
                        if (minPlans > it.priceAmountMicros) {
                            offTag = offer.offerTags
                            currencyCode = it.priceCurrencyCode
                            billingPeriod = it.billingPeriod
                            minPlans = it.priceAmountMicros
                        }
                    }
                    val skuTagOfferInfo = SKUTagOfferInfo(sku, offerId, offTag, minPlans, currencyCode, billingPeriod)
                    tagOfferInfos.add(skuTagOfferInfo)
                }
                skuOfferTagMap[sku] = tagOfferInfos
            }
        }
    }
    // Posts null for each product Play could not fetch, so getSkuDetails returns null for it and
    // getCanPurchasedLiveData turns false.
    private fun parseUnFetchedProductDetails(unfetchedProductList: List<UnfetchedProduct>) {
        unfetchedProductList.forEach {
            skuDetailsLiveDataMap[it.productId]?.let { skuLiveData ->
                skuLiveData.postValue(null)
            }
        }
    }
    // Reads billingClient, so it may only be used after init has built the client, which the
    // constructor always does.
    val billingInternalPurchaseAndProductsLog: String
        get() {
            return ("\n{BILLING INFO}: " +
                "\n    isBillingReady: ${billingClient.isReady}" +
                "\n[PURCHASE INFO]: ${if (internalPurchaseInfoLog.isNullOrEmpty()) "Empty" else "$internalPurchaseInfoLog\n"}" +
                "\n[PRODUCT INFO]: ${if (internalProductDetailsInfoLog.isNullOrEmpty()) "Null" else "$internalProductDetailsInfoLog\n"}" +
                "\n").trimIndent()
        }

    // Offer of the flow currently being launched; set by findSubProductLowestPriceOfferToken or
    // the one-time branch of launchBillingFlow, posted as newPurchase by the acknowledge or
    // consume callback when its SKU matches, and cleared afterwards or on cancel, developer error
    // or already-owned.
    private var launchSkuOfferInfo: SKUTagOfferInfo? = null

    // Kotlin runs property initializers and init blocks in declaration order, so this block has to
    // stay below every property it fills; placed above them it would meet maps that do not exist
    // yet.
    init {
        init(context, inAppSKUs, subscriptionSKUs, base64PublicKey, autoConsumeSKUs)
    }

    /**
     * SKU State: whether an item can be purchased or is currently purchased.
     */
    enum class SkuState {
        SKU_STATE_NOT_PURCHASED,
        /**
         * Set for purchases Play reports as PENDING; getCanPurchasedLiveData treats this state as
         * not purchasable.
         */
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        /**
         * The only state getIsPurchasedLiveData reports as true; a purchased but unacknowledged
         * SKU reads as false there.
         */
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * First-time initialize the Billing client, start listening for purchases and subscription
     * changes
     */
    private fun init(
        context: Context,
        knownInAppSKUs: Array<String>,
        knownSubscriptionSKUs: Array<String>,
        base64PublicKey: String,
        knownAutoConsumeSKUs: Array<String>? = null
    ) {
        this.base64PublicKey = base64PublicKey
        this.knownInAppSKUs.addAll(knownInAppSKUs)
        this.knownSubscriptionSKUs.addAll(knownSubscriptionSKUs)
        // Auto-consume SKUs are optional; a null or empty array leaves the set empty, so every
        // valid purchase is acknowledged rather than consumed.
        if (!knownAutoConsumeSKUs.isNullOrEmpty()) { this.knownAutoConsumeSKUs.addAll(knownAutoConsumeSKUs) }

        val billingClientBuilder = BillingClient.newBuilder(context)
        billingClientBuilder.setListener(this)
        // The client reconnects on its own, so the empty onBillingServiceDisconnected below needs
        // no retry logic.
        billingClientBuilder.enableAutoServiceReconnection()
        // Pending purchases must be enabled for one-time products and prepaid plans, otherwise
        // such purchases cannot reach the PENDING state handled below.
        billingClientBuilder.enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()
        )
        billingClient = billingClientBuilder.build()
        // Connecting is asynchronous; the first purchase and product queries run only from
        // onBillingSetupFinished, and calls before then find billingClient not ready.
        billingClient.startConnection(this)

        // BillingCache must be initialized before initializeLiveData, which reads all cached SKU
        // states from it synchronously.
        BillingCache.init(context)

        // initializeLiveData uses setValue, which LiveData allows only on the main thread, so
        // getInstance has to be called there.
        initializeLiveData() // Initializing the live data maps and SKUs State
    }

    /**
     * In order to make purchases in the app, the Google Play Billing Library requires a
     * reference to the current activity
     */
    fun launchBillingFlow(
        activity: Activity,
        sku: String,
        adPersonalizationOffer: Boolean = true,
        oldSku: String? = null
    ) {
        // Details are only present after a successful details query, so a flow started before
        // then, or for an unknown SKU, reports ERROR and returns.
        val skuDetailsLiveData: ProductDetails? = skuDetailsLiveDataMap[sku]?.value
        if (!billingClient.isReady || skuDetailsLiveData == null) {
            launchingBillingResultLiveData.postValue(BillingClient.BillingResponseCode.ERROR)
            return
        }

        // Upgrade path: the current subscription purchases are queried first and the new flow is
        // launched from that callback, so this method returns before the flow starts.
        if (!oldSku.isNullOrEmpty()) {
            // Upgrade: the active purchase of the old subscription is looked up first
            val queryParams = QueryPurchasesParams.newBuilder().also {
                it.setProductType(BillingClient.ProductType.SUBS)
            }
            billingClient.queryPurchasesAsync(queryParams.build()) { billingResult, purchaseList ->
                val purchaseSet = mutableListOf<Purchase>()
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    loggerEInternal("Problem getting purchases: ${billingResult.debugMessage}")
                } else {
                    for (purchase in purchaseList) {
                        purchase.products.forEach {
                            // Collects every purchase containing oldSku once, even if its product
                            // list names oldSku more than once.
                            if (it == oldSku && !purchaseSet.contains(purchase)) {
                                purchaseSet.add(purchase)
                            }
                        }
                    }
                }
                // Also sets launchSkuOfferInfo as a side effect, so the offer posted after
                // acknowledgement is the one launched here.
                val minOfferToken = findSubProductLowestPriceOfferToken(sku, skuDetailsLiveData.subscriptionOfferDetails)
                // The upgrade runs only when exactly one purchase holds oldSku; with zero or
                // several of them, or no offer token, nothing is launched.
                if (minOfferToken.isNotEmpty() && purchaseSet.size == 1) {
                    val flowParams = BillingFlowParams.newBuilder()
                    flowParams.setIsOfferPersonalized(adPersonalizationOffer)
                    val purchaseParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    // The old purchase token ties the new subscription to the one it replaces.
                    purchaseParamsBuilder.setOldPurchaseToken(purchaseSet[0].purchaseToken)
                    flowParams.setSubscriptionUpdateParams(purchaseParamsBuilder.build())
                    val offerDetailsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    offerDetailsBuilder.setProductDetails(skuDetailsLiveData)
                    offerDetailsBuilder.setOfferToken(minOfferToken)
                    flowParams.setProductDetailsParamsList(listOf(offerDetailsBuilder.build()))
                    val result = billingClient.launchBillingFlow(activity, flowParams.build())
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        _billingFlowInProcess.postValue(true)
                    } else {
                        launchingBillingResultLiveData.postValue(BillingClient.BillingResponseCode.ERROR)
                        launchSkuOfferInfo = null
                        loggerEInternal("Billing launch failed: ${result.debugMessage}")
                    }
                } else {
                    // In this branch no result is posted and _billingFlowInProcess keeps its
                    // value, so observers of the launch result see no change.
                    loggerEInternal("${purchaseSet.size} subscriptions subscribed to, or offerToken empty (t: $minOfferToken). Upgrade not possible.")
                }
            }
            return
        }

        launchSkuOfferInfo = null // clear upgrade token

        val offerDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
        offerDetailsParams.setProductDetails(skuDetailsLiveData)
        // Subscriptions need an offer token; the cheapest one is taken, and an empty token (no
        // offer details) ends the launch with ERROR.
        if (knownSubscriptionSKUs.contains(sku)) {
            val minOfferToken = findSubProductLowestPriceOfferToken(sku, skuDetailsLiveData.subscriptionOfferDetails)
            if (minOfferToken.isEmpty()) {
                launchingBillingResultLiveData.postValue(BillingClient.BillingResponseCode.ERROR)
                launchSkuOfferInfo = null
                loggerEInternal("Billing launch failed: $sku")
                return
            }
            offerDetailsParams.setOfferToken(minOfferToken)
        } else if (knownInAppSKUs.contains(sku)) {
            // One-time products need no token; the offer recorded for the new-purchase event
            // carries an empty offerId and billing period and the one-time price.
            val oneTimePurchaseOfferDetails = skuDetailsLiveData.oneTimePurchaseOfferDetails
            launchSkuOfferInfo = if (oneTimePurchaseOfferDetails != null) {
                SKUTagOfferInfo(
                    sku,
                    "",
                    emptyList(),
                    oneTimePurchaseOfferDetails.priceAmountMicros,
                    oneTimePurchaseOfferDetails.priceCurrencyCode,
                    ""
                )
            } else {
                null
            }
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
        billingFlowParams.setIsOfferPersonalized(adPersonalizationOffer)
        billingFlowParams.setProductDetailsParamsList(listOf(offerDetailsParams.build()))
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams.build())

        // OK only means the purchase screen opened; the outcome comes later in onPurchasesUpdated,
        // which resets _billingFlowInProcess.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            _billingFlowInProcess.postValue(true)
        } else {
            launchingBillingResultLiveData.postValue(BillingClient.BillingResponseCode.ERROR)
            loggerEInternal("Billing launch failed: ${billingResult.debugMessage}")
        }
    }

    /**
     * Set-up the live data maps, including the SKU state map and SKU details map, and restores
     * the cached SKU states
     */
    private fun initializeLiveData() {
        addSkuLiveData(knownInAppSKUs)
        addSkuLiveData(knownSubscriptionSKUs)
        // Cached states of SKUs no longer in the known lists find no map entry and are skipped by
        // the ?. below.
        val listOfSkuInfo = BillingCache.getAllSkuInfoSync()
        for (skuInfo in listOfSkuInfo) {
            skuStateMap[skuInfo.sku]?.value = skuInfo.status
        }
        // Starts as false so refreshPurchasesAsync and refreshProductAsync, which require exactly
        // false, are allowed before any flow is launched.
        _billingFlowInProcess.value = false
    }

    // Creates a state LiveData and a details LiveData per SKU; a SKU listed twice gets fresh
    // objects, replacing the earlier ones.
    private fun addSkuLiveData(listOfSKUs: List<String>) {
        if (listOfSKUs.isNotEmpty()) {
            for (sku in listOfSKUs) {
                skuStateMap[sku] = MutableLiveData()
                skuDetailsLiveDataMap[sku] = object : MutableLiveData<ProductDetails?>() {
                    /**
                     * 데이터가 활성화 되면 모니터 리스너가 호출 됩니다. 이 경우 시스템 상태를 업데이트 하는 것이 옳습니다.
                     */
                    override fun onActive() {
                        // skuDetailsResponseTime starts at minus four hours, so the first
                        // activation always queries. The time is set before the query, so further
                        // observers within four hours do not query again; a failed response resets
                        // it to minus four hours so the next activation retries.
                        if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUEST_TIME) {
                            skuDetailsResponseTime = SystemClock.elapsedRealtime()
                            // 이전에 성공적으로 쿼리가 실행된 후 4시간이 지난 경우 skuDetails 업데이트를 다시 요청합니다.
                            queryProductsDetailsAsync()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets @param canPurchase from the current values of @param skuDetailsLiveData and
     * @param skuStateLiveData: an item can be purchased when its details are known and it is not purchased.
     */
    private fun canPurchaseFromSkuDetailsAndPurchaseLiveData(
        canPurchase: MediatorLiveData<Boolean>,
        skuDetailsLiveData: LiveData<ProductDetails?>,
        skuStateLiveData: LiveData<SkuState>
    ) {
        // Example: details loaded and state PENDING gives false; details loaded and no state yet
        // gives true; details null gives false whatever the state.
        if (skuDetailsLiveData.value == null) { canPurchase.value = false}
        else { canPurchase.value = skuStateLiveData.value == null || skuStateLiveData.value == SkuState.SKU_STATE_NOT_PURCHASED }
    }

    /**
     * Processes the given purchases and sets every SKU of @param skusToUpdate that is not among
     * the purchased SKUs to [SkuState.SKU_STATE_NOT_PURCHASED].
     */
    private fun processPurchaseList(currentPurchaseList: List<Purchase>, skusToUpdate: List<String>?) {
        // SKUs seen in any purchase, whatever its state or signature; only skusToUpdate entries
        // missing from this set are reset below.
        val purchasedSkus = LinkedHashSet<String>()

        for (purchase in currentPurchaseList) {
            for (sku in purchase.products) {
                // A SKU counts as known when it has a state entry, that is, when it was in the
                // in-app or subscription list.
                if (skuStateMap[sku] != null) {
                    purchasedSkus.add(sku)
                    continue
                }
                // Skus that are not in the knownSkus list are invalid
                loggerEInternal(
                    (" processPurchaseList, Unknown SKU: $sku form purchase: $purchase .\n                                Check to make sure SKU matches SKUS in Google Play Console.\n                        ").trimIndent()
                )
            }

            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // A purchase with an invalid signature keeps its SKUs' previous state, and
                    // since they are already in purchasedSkus they are not reset to NOT_PURCHASED
                    // either.
                    if (!isSignatureValid(purchase)) {
                        loggerEInternal("Invalid signature on purchase. Check to make sure your public key is correct.")
                        continue
                    }

                    // Update purchase state
                    setSkuStateFromPurchase(purchase)
                    // check auto consume

                    var isConsumableHold = false

                    // The flag reflects only the products after the last non-consumable one.
                    // Example: [consumable, other] ends false and is acknowledged; [other,
                    // consumable] ends true and is consumed.
                    purchase.products.forEach{ sku ->
                        if (knownAutoConsumeSKUs.contains(sku)) {
                            // A consumable SKU was found
                            isConsumableHold = true
                        } else {
                            // A non-consumable SKU after a consumable one resets the flag
                            if (isConsumableHold) {
                                loggerEInternal(
                                    ("\n                                        Purchase cannot contain a mixture of consumable\n                                        and non-consumable items: ${purchase.products}\n                                    ").trimIndent())
                                isConsumableHold = false
                            }
                        }
                    }
                    // Consumed purchases end as NOT_PURCHASED so they can be bought again; others
                    // are acknowledged once, and already acknowledged ones are left as they are.
                    when(isConsumableHold) {
                        true -> consumePurchase(purchase)
                        else -> if (!purchase.isAcknowledged) { acknowledgePurchase(purchase) }
                    }
                }

                Purchase.PurchaseState.PENDING -> {
                    setSkuStateFromPurchase(purchase)
                }

                else -> {
                    // Covers UNSPECIFIED_STATE, which setSkuStateFromPurchase maps to
                    // NOT_PURCHASED.
                    setSkuStateFromPurchase(purchase)
                }
            }
        }
        // Find out SKUs need update purchase state
        skusToUpdate?.forEach { sku ->
            if (!purchasedSkus.contains(sku)) { setSkuState(sku, SkuState.SKU_STATE_NOT_PURCHASED) }
        }
    }

    /**
     * Determines whether the signature of the [Purchase] is valid
     * - using Security.verifyPurchase(signedData, signature, base64PublicKey)
     * @return valid status of the purchase
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // The exact JSON string and signature from Play are verified, so neither may be altered
        // before this call.
        val originalJson = purchase.originalJson
        val signature = purchase.signature
        return Security.verifyPurchase(originalJson, signature, base64PublicKey)
    }

    /**
     * Calls the billing client functions to query sku ProductDetails for both in-app and subscriptions.
     */
    private fun queryProductsDetailsAsync() {
        // Before the connection is ready nothing is queried; onBillingSetupFinished repeats the
        // query once it is.
        if (!billingClient.isReady) {
            return
        }
        // Query for SKUs
        queryProductsDetailsWithType(knownInAppSKUs, "inapp") // Query for in-app SKUs
        // The two requests are answered separately, each through onProductDetailsResponse.
        queryProductsDetailsWithType(knownSubscriptionSKUs, "subs") // Query for subscriptions SKUs
    }

    /**
     * Queries the product details of the given products of one product type.
     */
    private fun queryProductsDetailsWithType(productList: List<String>, productType: String) {
        // Without products no request is sent, so an app with only one kind of SKU issues just one
        // query.
        if (productList.isEmpty()) { return }
        val productParamList = mutableListOf<QueryProductDetailsParams.Product>()

        for (product in productList) {
            productParamList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(productType)
                    .build()
            )
        }

        val params = QueryProductDetailsParams.newBuilder()
            .apply{
                this.setProductList(productParamList)
            }
        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    /**
     * Queries the purchases of one product type and processes the result.
     */
    private fun refreshPurchaseWithType(@BillingClient.ProductType productType: String) {
        if (!billingClient.isReady) {
            loggerEInternal("refreshPurchaseWithType: $productType , BillingClient is not ready")
            return
        }
        // Queries for in-app items on the device.
        val builderType = productType
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().apply{
            this.setProductType(builderType)
        }.build()) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Known SKUs of the queried type that Play no longer returns are reset to
                // NOT_PURCHASED; for any other type nothing is reset. Non-OK responses leave all
                // states unchanged.
                val typeSkuSets =
                    if (productType == BillingClient.ProductType.SUBS) knownSubscriptionSKUs
                    else if (productType == BillingClient.ProductType.INAPP) knownInAppSKUs else null
                processPurchaseList(purchaseList, typeSkuSets)
            }
        }
    }

    /**
     * Call acknowledge the billing client library
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Acknowledgement is asynchronous; the SKU stays PURCHASED until the callback reports OK,
        // and a failed acknowledgement is retried only by a later refresh.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply {
            this.setPurchaseToken(purchase.purchaseToken)
        }.build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchase.products.forEach {
                    setSkuState(it, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
                // The new-purchase event fires only for the offer launched in this session;
                // purchases restored by a refresh find launchSkuOfferInfo null or for another SKU.
                launchSkuOfferInfo?.let {
                    if (purchase.products.contains(it.sku)) {
                        newPurchase.postValue(it)
                    }
                }
                // Cleared even when the SKUs did not match, so a later acknowledgement cannot post
                // a stale offer.
                launchSkuOfferInfo = null
            }
        }
    }

    /**
     * Call consumeAsync of the billing client library
     */
    private fun consumePurchase(purchase: Purchase) {
        // An equal purchase already being consumed returns early, so refreshes that see it again
        // before the callback do not start a second consumption.
        if (purchaseConsumptionInProgress.contains(purchase)) { return }

        purchaseConsumptionInProgress.add(purchase)
        billingClient.consumeAsync(
            ConsumeParams.newBuilder().apply{
                this.setPurchaseToken(purchase.purchaseToken)
            }.build()
        ) { billingResult, _ ->
            purchaseConsumptionInProgress.remove(purchase)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Posted before the state changes, carrying all products of the purchase.
                purchaseConsumed.postValue(purchase.products)
                // set sku state does not make any sense since it can be consumed again
                purchase.products.forEach {
                    setSkuState(it, SkuState.SKU_STATE_NOT_PURCHASED)
                }
                launchSkuOfferInfo?.let {
                    if (purchase.products.contains(it.sku)) {
                        newPurchase.postValue(it)
                    }
                }
                launchSkuOfferInfo = null
            } else {
                loggerEInternal("Error while consuming")
            }
        }
    }

    /**
     * Handle purchase state changes and set sku state from [Purchase.PurchaseState], then calls
     * [BillingCache.updateSkuState] to update the sku state of the corresponding key in the cache.
     */
    private fun setSkuStateFromPurchase(purchase: Purchase) {
        // Each product of the purchase is updated on its own; unknown products are logged and
        // skipped without stopping the others.
        purchase.products.forEach { purchaseSKU ->
            val skuStateLiveData = skuStateMap[purchaseSKU] ?: run {
                loggerEInternal(
                    (" Unknown SKU: $purchaseSKU form purchase: $purchase .\n                           Check to make sure SKU matches SKUS in Google Play Console.\n                    ").trimIndent()
                )
                return@forEach
            }
            // The LiveData update is posted while the cache is written at once, so the cache can
            // be ahead of observers for a moment.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if(purchase.isAcknowledged) {
                        skuStateLiveData.postValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                        BillingCache.updateSkuState(purchaseSKU, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    } else {
                        skuStateLiveData.postValue(SkuState.SKU_STATE_PURCHASED)
                        BillingCache.updateSkuState(purchaseSKU, SkuState.SKU_STATE_PURCHASED)
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    skuStateLiveData.postValue(SkuState.SKU_STATE_PENDING)
                    BillingCache.updateSkuState(purchaseSKU, SkuState.SKU_STATE_PENDING)
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    skuStateLiveData.postValue(SkuState.SKU_STATE_NOT_PURCHASED)
                    BillingCache.updateSkuState(purchaseSKU, SkuState.SKU_STATE_NOT_PURCHASED)
                }
                else -> {
                    loggerEInternal("Purchase in unknown state: ${purchase.purchaseState}")
                }
            }
        }
    }

    /**
     * Sets the state of the SKU in the local map and in the cache at the same time.
     *
     * @param sku that was purchased, needs to be updated the cache.
     * @param skuState state of that sku.
     */
    private fun setSkuState(sku: String, skuState: SkuState) {
        // Unknown SKUs are logged and ignored, so no new map entry is ever created here.
        val skuStateLiveData = skuStateMap[sku] ?: run {
            loggerEInternal(
                (" Unknown SKU: $sku .\n                       Check to make sure SKU matches SKUS in Google Play Console.\n                ").trimIndent()
            )
            return
        }
        skuStateLiveData.postValue(skuState)
        BillingCache.updateSkuState(sku, skuState)
    }

    /** The billing client is set up and connected. */
    fun isReady(): Boolean = ::billingClient.isInitialized && billingClient.isReady

    // Queries in-app purchases and subscriptions as two separate requests; while a flow is open,
    // or before setup, it does nothing.
    fun refreshPurchasesAsync() {
        if (billingClient.isReady && _billingFlowInProcess.value == false) {
            refreshPurchaseWithType(BillingClient.ProductType.INAPP)
            refreshPurchaseWithType(BillingClient.ProductType.SUBS)
        }
    }

    // Only re-queries details when no flow is open, so prices do not change under an open purchase
    // screen.
    fun refreshProductAsync() {
        if (_billingFlowInProcess.value == false && billingClient.isReady) {
            queryProductsDetailsAsync()
        }
    }

    // Returns the token of the offer holding the cheapest pricing phase across all offers and
    // records that offer in launchSkuOfferInfo. Example: offer A with phases 0 and 9,990,000
    // micros and offer B with 4,990,000 picks A because of its 0 phase. Ties keep the earlier
    // phase since the comparison is strict.
    private fun findSubProductLowestPriceOfferToken(
        sku: String,
        subOffers: List<ProductDetails.SubscriptionOfferDetails>?
    ): String {
        // Returns before touching launchSkuOfferInfo, so an empty result leaves the previous offer
        // in place.
        if (subOffers.isNullOrEmpty()) {
            loggerEInternal("findSubProductLowestPriceOfferToken: error subscriptionOfferDetails")
            return ""
        }
        var minPriceAmount = Long.MAX_VALUE
        var minOfferToken = ""
        var minBillingPeriod = ""
        var minCurrency = ""
        var minTag: List<String> = emptyList()
        var minOfferId = ""
        subOffers.forEach { offer ->
            offer.pricingPhases.pricingPhaseList.forEach {
                if (it.priceAmountMicros < minPriceAmount)  {
                    minTag = offer.offerTags
                    minOfferId = offer.offerId ?: ""
                    if (minOfferId.isEmpty())  {
                        minOfferId = emptyOfferId// default sub offer id
                    }
                    minBillingPeriod = it.billingPeriod
                    minCurrency = it.priceCurrencyCode
                    minOfferToken = offer.offerToken
                    minPriceAmount = it.priceAmountMicros
                }
            }
        }

        // localCache
        launchSkuOfferInfo = SKUTagOfferInfo(sku, minOfferId, minTag, minPriceAmount, minCurrency, minBillingPeriod)
        return minOfferToken
    }

    /**
     * The product details of a known SKU, or null until Play returned them.
     */
    fun getSkuDetails(sku: String): ProductDetails? = skuDetailsLiveDataMap[sku]?.value

    /**
     * A BillingFlowInProcess which indicates a user is current making a purchase in the app
     */
    fun getBillingFlowInProcessLiveData(): MutableLiveData<Boolean> = _billingFlowInProcess

    /**
     * Response code of the latest billing flow launch or purchase update; success is BillingClient.BillingResponseCode.OK = 0
     */
    fun getLaunchingBillingResultLiveData(): MutableLiveData<Int> = launchingBillingResultLiveData

    // Throws IllegalArgumentException for a SKU outside the known lists. Subscriptions show the
    // formatted price of their most expensive phase, one-time products their single price, and ""
    // while details are missing.
    fun getSkuPriceLiveData(sku: String): LiveData<String> {
        val skuDetailsLiveData = requireNotNull(skuDetailsLiveDataMap[sku])
        return when {
            knownInAppSKUs.contains(sku) -> {
                skuDetailsLiveData.map { skuDetailsLiveData.value?.oneTimePurchaseOfferDetails?.formattedPrice ?: "" }
            }
            else -> {
                skuDetailsLiveData.map { getSubSkuOfferPrice(skuDetailsLiveData.value) }
            }
        }

    }

    // Currency follows the same choice as the price: the one-time offer's currency, or the
    // currency of the most expensive subscription phase.
    fun getSkuCurrencyLiveData(sku: String): LiveData<String> {
        val skuDetailsLiveData = requireNotNull(skuDetailsLiveDataMap[sku])
        return when {
            knownInAppSKUs.contains(sku) -> {
                skuDetailsLiveData.map { skuDetailsLiveData.value?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "" }
            }
            else -> {
                skuDetailsLiveData.map { getSubSkuMaxPriceCurrency(skuDetailsLiveData.value) }
            }
        }
    }

    // Amounts are in micros, so 4,990,000 stands for 4.99 in the product's currency; missing
    // details give 0.
    fun getSkuAmountPriceLiveData(sku: String): LiveData<Long> {
        val skuDetailsLiveData = requireNotNull(skuDetailsLiveDataMap[sku])
        return when {
            knownInAppSKUs.contains(sku) -> {
                skuDetailsLiveData.map { skuDetailsLiveData.value?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L }
            }
            else -> {
                skuDetailsLiveData.map { getSubSkuOfferMaxAmountPrice(skuDetailsLiveData.value) }
            }
        }


    }

    // Picks the highest priceAmountMicros over every phase of every offer. Example: phases of
    // 990,000 and 9,990,000 give the second's formatted price; ties keep the first one seen.
    private fun getSubSkuOfferPrice(productDetails: ProductDetails?): String {
        var offerPrice = ""
        var maxOfferPrice = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.forEach {
            it.pricingPhases.pricingPhaseList.forEach {
                if (it.priceAmountMicros > maxOfferPrice) {
                    maxOfferPrice = it.priceAmountMicros
                    offerPrice = it.formattedPrice
                }
            }
        }
        return offerPrice
    }
    private fun getSubSkuMaxPriceCurrency(productDetails: ProductDetails?): String {
        var maxCurrency = ""
        var maxCurrencyPrice = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.forEach {
            it.pricingPhases.pricingPhaseList.forEach {
                if (it.priceAmountMicros > maxCurrencyPrice) {
                    maxCurrencyPrice = it.priceAmountMicros
                    maxCurrency = it.priceCurrencyCode
                }
            }
        }
        return maxCurrency
    }

    // With no details or no phases the maximum stays Long.MIN_VALUE, which maxOf turns into 0.
    private fun getSubSkuOfferMaxAmountPrice(productDetails: ProductDetails?): Long {
        var maxAmountPrice = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.forEach {
            it.pricingPhases.pricingPhaseList.forEach {
                if (it.priceAmountMicros > maxAmountPrice) {
                    maxAmountPrice = it.priceAmountMicros
                }
            }
        }
        return maxOf(0L, maxAmountPrice)
    }

    // Each call builds a new mapped LiveData; the value is true only for
    // PURCHASED_AND_ACKNOWLEDGED, and an unknown SKU throws.
    fun getIsPurchasedLiveData(sku: String): LiveData<Boolean> = skuStateMap[sku]?.let { skuState ->
        skuState.map { skuState.value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }
    } ?: throw IllegalArgumentException("Required value was null.")

    // The result is computed once now and again whenever details or state change, so observers get
    // a current value straight away.
    fun getCanPurchasedLiveData(sku: String): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
        val skuState = skuStateMap[sku]
        requireNotNull(skuDetailsLiveData)
        requireNotNull(skuState)
        canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetailsLiveData,  skuState)
        result.addSource(skuDetailsLiveData) {
            canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetailsLiveData, skuState)
        }
        result.addSource(skuState) {
            canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetailsLiveData, skuState)
        }
        return result
    }

    // Emits the product list of each successful consumption.
    fun observeConsumedPurchases(): SingleMediatorLiveEvent<List<String>> {
        return purchaseConsumed
    }
    // Emits the launched offer once its purchase is acknowledged or consumed.
    fun observeNewPurchases(): SingleMediatorLiveEvent<SKUTagOfferInfo> {
        return newPurchase
    }

    // Any other response code leaves the client not ready; the automatic reconnection enabled in
    // init is the only further attempt.
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The billing client is ready. You can query purchases here.
                // This doesn't mean that your app is set up correctly in the console -- it just
                // means that you have a connection to the Billing service.
                refreshPurchasesAsync()
                queryProductsDetailsAsync()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        val responseCode = billingResult.responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK answer with an empty list still stamps the response time, and unfetched
                // products are only handled when at least one product came back.
                if (productDetailsResult.productDetailsList.isNotEmpty()) {
                    for (productDetail in productDetailsResult.productDetailsList) {
                        val skuLiveData = skuDetailsLiveDataMap[productDetail.productId]
                        if (skuLiveData == null) {
                            loggerEInternal("Unknown sku: ${productDetail.productId}, $productDetail")
                            continue
                        }
                        // Posted so the value is visible to observers and getSkuDetails only after
                        // the main thread runs the update.
                        skuLiveData.postValue(productDetail)
                        // fit parsing
                        parseProductDetailsForPlanAndLog(productDetail)
                    }

                    val unfetchedProductList = productDetailsResult.unfetchedProductList
                    parseUnFetchedProductDetails(unfetchedProductList)
                }
                skuDetailsResponseTime = SystemClock.elapsedRealtime()
            }
            else -> {
                // Resetting to minus four hours lets the next activation of a details LiveData
                // query again.
                skuDetailsResponseTime = -SKU_DETAILS_REQUEST_TIME
            }
        }
    }

    // Every response code is posted first, so observers of the launch result also see
    // cancellations and errors.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        launchingBillingResultLiveData.postValue(responseCode)

        when(responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK with no purchases falls through to the reset of _billingFlowInProcess at
                // the end.
                if (purchases.isNullOrEmpty()) {
                    loggerEInternal("onPurchasesUpdated: BillingResponse OK, but purchaseList null or empty.")
                } else {
                    // Passing null resets no SKUs, because this list holds only the purchases from
                    // the flow just finished.
                    processPurchaseList(purchases, null)
                    _billingFlowInProcess.postValue(false)
                    return
                }
            }
            // Cancelled, misconfigured and already-owned flows clear the launched offer so no
            // new-purchase event fires for it; other error codes keep it.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: User canceled the purchase.")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: \n                       Developer error means that Google Play does not recognize the configuration. \n                       If you are just getting started, make sure you have configured the application correctly in the Google Play Console. \n                       The SKU product ID must match and the APK you are using must be signed with release keys.")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: The user already owns this item.")
            }
        }
        _billingFlowInProcess.postValue(false)
    }

    // Ends the billing connection; the instance stays in INSTANCE, so it cannot be used for
    // queries afterwards.
    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        billingClient.endConnection()
    }

    // Refreshing on each resume picks up purchases completed or changed outside the app, unless a
    // flow is still open.
    override fun onResume(owner: LifecycleOwner) {
        refreshPurchasesAsync()
    }

    companion object {
        private const val TAG = "BillingClientLifecycle"

        /**
         * Minimum interval between product details requests: 4 hours in milliseconds
         */
        private const val SKU_DETAILS_REQUEST_TIME = 14400000L

        /**
         * Volatile so the first unlocked read in getInstance sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Returns the single instance, creating it with double-checked locking.
         */
        fun getInstance(
            applicationContext: Context,
            knownInAppSKUs: Array<String>,
            knownSubscriptionSKUs: Array<String>,
            base64PublicKey: String,
            knownAutoConsumeSKUs: Array<String>? = null
        ): BillingClientLifecycle {
            // Double-checked locking: only the first call builds the instance, and later calls
            // return it with their arguments ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(
                    applicationContext, knownInAppSKUs, knownSubscriptionSKUs, base64PublicKey, knownAutoConsumeSKUs).also {
                        INSTANCE = it
                }
            }
        }
    }


}

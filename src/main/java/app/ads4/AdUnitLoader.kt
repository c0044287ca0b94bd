/*
 * Loads ads of one type and lets only one load run at a time, using an atomic flag. loadAd reuses
 * the stored AppRequest or builds a new one, then checks connectivity. A request that already
 * holds an ad unit finishes at once. Otherwise the request goes to the bid-response processor or
 * the ad-get responder. The fold lambdas in this package end a load by calling notifySuccess or
 * notifyFailure, which call back the AdController and clear the flag. Error and response reports
 * go through filterEvent and filterState, which are delegated to eventTracker.
 */
package app.ads4

import ads.config.AdConfigProvider
import app.callbacks.LoadAdGetCallback
import com.chartboost.sdk.internal.Model.CBError
import java.util.concurrent.atomic.AtomicBoolean

class AdUnitLoader(
    val adType: AdType,
    val fileCache: FileCache,
    val reachability: ConnectionChecker,
    val videoRepository: OmidBridge2,
    val assetsDownloader: AssetsDownloader,
    val adLoader: ErrorResponder,
    val ortbLoader: BidResponseProcessor,
    val trackingContext: AdConfigProvider?,
    val eventTracker: SessionFilter,
) : AdRequestHandler2, SessionFilter by eventTracker, TrackingListener2 {

    /**
     * Set only when loadAd builds a new AppRequest, so a reused request keeps the callback of the
     * call that created it. notifySuccess and notifyFailure cast it to AdController.
     */
    private var adCallback: AdCallback? = null

    var currentAppRequest: AppRequest? = null
    /**
     * Banner size from the call that created the current request. It feeds the Payload size and
     * the LoadParams built in dispatchRequest.
     */
    private var loadParams : AdUnitBannerData? = null

    /**
     * True while a load is in flight. notifySuccess, notifyFailure and the failure paths in loadAd
     * and ErrorFoldLambda clear it.
     */
    val loadingFlag = AtomicBoolean(false)

    fun reportLoadError(
        cbError: CBError,
        error: AdRequestState,
        ad: String,
    ) {
        // A CBError without a message is reported with an empty string.
        val errorString = cbError.message ?: ""
        val loadErrorEvent = AdErrorEvent(error, errorString, adType.name, ad, trackingContext)
        loadErrorEvent.let { filterEvent(it) }
    }

    fun reportAdResponse(
        location: String?,
        adUnit: AdUnit?
    ) {
        // Example: decodedAdm "<vast version=..." matches case-insensitively and gives "Wrapper".
        // "<VAST>" has no space after VAST, so it and any other non-empty markup give "Inline". A
        // null unit or empty markup gives "".
        val vastType = if (adUnit == null || adUnit.decodedAdm.isEmpty()) "" else if (
            adUnit.decodedAdm.startsWith("<VAST ", true)
        )  "Wrapper" else "Inline"

        // Null when the current request was made without banner data.
        val size = loadParams?.let {
            Payload.Size(it.bannerHeight, it.bannerWidth)
        }

        val event = Payload(
            location ?: "no location",
            adType.name,
            adUnit?.impressionId ?: "",
            adUnit?.creative ?: "",
            adUnit?.mediaType ?: "",
            vastType,
            adUnit?.template ?: "",
            size,
        )
        event.let { filterState(it) }
    }

    fun loadAd(
        location: String,
        callback: AdCallback,
        openRtbData: String?,
        adUnitBannerData: AdUnitBannerData?
    ) {
        // getAndSet lets only the first of overlapping calls continue. A second call made while
        // the flag is true is reported as IGNORED and returns without touching the flag.
        if (loadingFlag.getAndSet(true)) {
            filterEvent(AdMessageEvent(AdRequestState.Status.IGNORED, "", adType.name, location, trackingContext))
            return
        }

        // A stored request whose ad unit is no longer in the file cache is reported to
        // eventTracker and dropped, so the branch below builds a fresh request.
        currentAppRequest?.let { request ->
            request.adUnit?.let {
                if (!fileCache.isCached(it)) {
                    eventTracker.onEventReceived(request.adUnit?.name ?: "", request.location)
                    currentAppRequest = null
                }
            }
        }

        // A surviving request only gets the new bid response. Its callback and banner data stay as
        // they were.
        if (currentAppRequest != null) {
            currentAppRequest?.bidResponse = openRtbData
        } else {
            // The id is the millisecond clock truncated to Int, so it wraps and can be negative.
            currentAppRequest = AppRequest(System.currentTimeMillis().toInt(), location, openRtbData).apply {
                this@AdUnitLoader.adCallback = callback
                this@AdUnitLoader.loadParams = adUnitBannerData
                this.bannerData = adUnitBannerData
            }
        }

        val appRequest = currentAppRequest ?: return
        // With no connection, notifyFailure clears the flag, so a later loadAd can retry.
        if (!NetworkUtils.isConnected(reachability.context)) {
            notifyFailure(appRequest, CBError.OooO0O0_2.INTERNET_UNAVAILABLE_AT_CACHE)
            return
        }

        appRequest.requested = true
        // An ad unit already on the request counts as loaded. It finishes as IGNORED without a
        // network request.
        if (appRequest.adUnit != null) {
            notifySuccess(appRequest, AdRequestState.Status.IGNORED)
            return
        } else {
            filterEvent(AdMessageEvent(AdRequestState.Status.START, "", adType.name, appRequest.location, trackingContext))
        }

        // If dispatch throws, the request is failed, its ad unit is dropped and the flag is
        // cleared, so the next loadAd starts over.
        try {
            dispatchRequest(appRequest)
        } catch (e: Exception) {
            Logger2.error("sendAdGetRequest", e)
            val cbError =
                CBError(CBError.OooO0OO_2.MISCELLANEOUS, "error sending ad-get request")
            notifyFailure(appRequest, cbError.OooO00o())
            eventTracker.onEventReceived(appRequest.adUnit?.name ?: "", appRequest.location)
            appRequest.adUnit = null
            loadingFlag.set(false)
        }
    }

    /**
     * Reports the status through the controller, then schedules AdLoadedCallback on the
     * controller's UI poster. The flag is cleared even when no callback is set.
     */
    override fun notifySuccess(appRequest: AppRequest, status: AdRequestState.Status) {
        val callback = adCallback
        if (callback != null) {
            val impressionId =  appRequest.adUnit?.impressionId
            // The callback is always the controller implementation
            val controller = callback as AdController
            controller.reportError(status, "", impressionId)
            controller.also { (it.adApiCallbackSender.uiPoster).schedule(
                AdLoadedCallback(
                    it.currentAd,
                    it.currentCallback,
                    impressionId,
                    null,
                    it.adApiCallbackSender,
                )
            ) }
        }
        loadingFlag.set(false)
    }

    override fun notifyFailure(
        appRequest: AppRequest,
        error: CBError.OooO0O0_2?
    ) {
        // The flag is cleared before the callback runs, so a loadAd call made from inside
        // onAdFailToLoad is not ignored.
        loadingFlag.set(false)
        val callback = adCallback
        if (callback != null) {
            val impressionId =  appRequest.adUnit?.impressionId
            (callback as AdController).onAdFailToLoad(impressionId, error)
        }
        // NO_AD_FOUND reaches the callback but is not logged.
        if (error == CBError.OooO0O0_2.NO_AD_FOUND) return
        Logger2.error(
            "reportError: adTypeTraits: " + adType.name +
                    " reason: cache  format: web error: " + error +
                    " adId: " + appRequest.adUnit?.adId +
                    " appRequest.location: " + appRequest.location, null
        )
    }

    /** Keeps [adUnit] on the current request when it is the one for [location]. */
    fun updateAdUnit(location: String, adUnit: AdUnit?) {
        currentAppRequest?.takeIf { it.location == location }?.adUnit = adUnit
    }

    /**
     * This local LoadParams shadows the loadParams field. The banner size still comes from the
     * field.
     */
    private fun dispatchRequest(appRequest: AppRequest) {
        val loadParams = LoadParams(
            appRequest,
            loadParams?.bannerHeight,
            loadParams?.bannerWidth
        )

        // A non-null bid response, even an empty string, takes the OpenRTB path. A null bid
        // response takes the ad-get path.
        if (appRequest.bidResponse != null) {
            loadOpenRTBAd(appRequest, loadParams)
        } else {
            loadAdGet(appRequest, loadParams)
        }
    }

    private fun loadOpenRTBAd(appRequest: AppRequest, params: LoadParams) {
        val loadAction = LoadAdAction(this, appRequest)
        ortbLoader.sendResponse(params, loadAction)
    }

    private fun loadAdGet(appRequest: AppRequest, params: LoadParams) {
        adLoader.sendResponse(params, LoadAdGetCallback(1, this, appRequest))
    }
}

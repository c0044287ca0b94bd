/*
 * Drives the load and show flow for one ad and relays each outcome to the app's listener. loadAd
 * and showAd store the ad and listener in currentAd and currentCallback, then queue work on the
 * background executor. Results come back through onAdFailToLoad and the AdCallback and
 * MessageListener overrides, which turn CBError values into SDK codes and schedule listener calls
 * on adApiCallbackSender.uiPoster. Failures are also sent as events through filterEvent. Every
 * callback reads currentAd and currentCallback, so a newer load or show redirects callbacks from
 * earlier work.
 */
package app.ads4

import app.tasks.DispatchTask
import app.validation.ResponseValidator
import ads.display.BannerLayout
import ads.display.AdDisplayable
import ads.display.InterstitialAd2
import ads.display.RewardedAd
import ads.listener.AdEventListener
import com.chartboost.sdk.internal.Model.CBError
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * SessionFilter members are implemented by forwarding to eventTracker.
 */
internal abstract class AdController(
    val adUnitLoader: AdUnitLoader,
    private val adUnitRenderer: ImpressionController,
    private val sdkConfig: AtomicReference<*>,
    private val backgroundExecutor: ScheduledExecutorService,
    val adApiCallbackSender: AdTypeResolver,
    private val session: SessionInfo,
    private val base64Wrapper: Base64Wrapper,
    private val eventTracker: SessionFilter,
    private val sdkVersionProvider: () -> Number
) : MessageListener, AdCallback, SessionFilter by eventTracker{
    /**
     * These hold the ad and listener from the latest loadAd or showAd call, and every callback
     * below targets them.
     */
    var currentAd: AdDisplayable? = null
    var currentCallback: AdEventListener? = null


    // Returns true when the account is disabled or no location was given
    fun cannotShow(location: String): Boolean {
        // A value below 21 skips both checks and returns true. For example, 20 gives true. 21 with
        // an empty location gives true. 21 with "home" and an enabled account gives false.
        if(this.sdkVersionProvider.invoke().toInt() >= 21) {
            // A null config passes the account check. A non-null value of another type makes this
            // cast throw.
            val configuration = this.sdkConfig.get() as ActiveAdHolder?
            if(configuration?.accountDisabled == true) {
                Logger2.warning("Chartboost Integration Warning: your account has been disabled for this session. This app has no active publishing campaigns, please create a publishing campaign in the Chartboost dashboard and wait at least 30 minutes to re-enable. If you need assistance, please visit http://chartboo.st/publishing .", null)
                return true
            }
            if(location.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Records a FINISH_FAILURE event named after the error, then maps the error to a session
     * status. Connection-limit and network failures share NETWORK_FAILURE. The three asset errors
     * share ASSET_DOWNLOAD_FAILURE. A null or unlisted error becomes INTERNAL.
     */
    fun onAdFailToLoad(location: String?, error: CBError.OooO0O0_2?) {
        reportError(AdRequestState.Status.FINISH_FAILURE, error?.name, location)
        val status = when (error) {
            CBError.OooO0O0_2.INTERNET_UNAVAILABLE -> SdkErrors.AdEventData.SessionStatus.INTERNET_UNAVAILABLE
            CBError.OooO0O0_2.TOO_MANY_CONNECTIONS -> SdkErrors.AdEventData.SessionStatus.NETWORK_FAILURE
            CBError.OooO0O0_2.NETWORK_FAILURE -> SdkErrors.AdEventData.SessionStatus.NETWORK_FAILURE
            CBError.OooO0O0_2.NO_AD_FOUND -> SdkErrors.AdEventData.SessionStatus.NO_AD_FOUND
            CBError.OooO0O0_2.SESSION_NOT_STARTED -> SdkErrors.AdEventData.SessionStatus.SESSION_NOT_STARTED
            CBError.OooO0O0_2.INVALID_RESPONSE -> SdkErrors.AdEventData.SessionStatus.SERVER_ERROR
            CBError.OooO0O0_2.ASSETS_DOWNLOAD_FAILURE -> SdkErrors.AdEventData.SessionStatus.ASSET_DOWNLOAD_FAILURE
            CBError.OooO0O0_2.ASSET_PREFETCH_IN_PROGRESS -> SdkErrors.AdEventData.SessionStatus.ASSET_DOWNLOAD_FAILURE
            CBError.OooO0O0_2.ASSET_MISSING -> SdkErrors.AdEventData.SessionStatus.ASSET_DOWNLOAD_FAILURE
            CBError.OooO0O0_2.INTERNET_UNAVAILABLE_AT_CACHE -> SdkErrors.AdEventData.SessionStatus.INTERNET_UNAVAILABLE
            else -> SdkErrors.AdEventData.SessionStatus.INTERNAL
        }
        val adEventLog = SdkErrors.AdEventData(status)
        // currentAd and currentCallback are read at this moment, so the posted result goes to
        // whichever ad is current when the failure arrives.
        val callback = AdLoadedCallback(currentAd, currentCallback, location, adEventLog, adApiCallbackSender)
        adApiCallbackSender.uiPoster.schedule(callback)
    }

    /**
     * The ad and listener are stored before the task is queued, so later callbacks on this
     * controller reach them.
     */
    fun loadAd(location: String, callback: AdEventListener, ad: AdDisplayable) {
        currentAd = ad
        currentCallback = callback
        if (ResponseValidator.findError(null) == null) {
            val task = DispatchTask(ad, this, location, null, 1)
            backgroundExecutor.execute(task)
        }
    }

    /**
     * Tags the event with the current ad's type name and location. Any other ad type, or no ad,
     * gives "Unknown", and no ad gives an empty location. INVALID_URL_ERROR builds an AdError2,
     * and any other status builds an AdMessageEvent. A null message or body becomes empty, and
     * body is stored as the payload's impressionId.
     */
    fun reportError(status: AdRequestState, message: String?, body: String?) {
        val adType = when (currentAd) {
            is InterstitialAd2 -> AdType.Interstitial2.INTERSTITIAL
            is RewardedAd -> AdType.Rewarded.REWARDED
            is BannerLayout -> AdType.Banner.BANNER
            else -> null
        }?.name ?: "Unknown"
        val location = currentAd?.location ?: ""
        val endpoints = this.adUnitRenderer.adConfigProvider

        val event = if (status == AdRequestState.Error.INVALID_URL_ERROR) {
            AdError2(status, message.orEmpty(), adType, location, endpoints, Payload(impressionId = body ?: ""))
        } else {
            AdMessageEvent(status, message.orEmpty(), adType, location, endpoints, Payload(impressionId = body ?: ""))
        }
        filterEvent(event)
    }

    /**
     * Unlike reportError, this takes type and location from its arguments rather than currentAd.
     * It sends a fixed message and no payload.
     */
    fun reportInvalidConfig(status: AdRequestState, adType: AdType, location: String) {
        val endpoints = this.adUnitRenderer.adConfigProvider
        filterEvent(
            AdMessageEvent(
                status, "Invalid configuration. Check logs for more details.", adType.name, location, endpoints
            )
        )
    }

    /**
     * True only when the loader has a current request and that request holds an ad unit.
     */
    fun hasRenderData(): Boolean {
        val unit = this.adUnitLoader.currentAppRequest?.adUnit
        return unit != null
    }

    /** Posts one callback to the current ad's listener on the UI poster; a missing ad or listener is logged. */
    private fun postToCallback(name: String, send: (AdDisplayable, AdEventListener) -> Unit) {
        // Both are read before scheduling, so a later loadAd or showAd cannot change who receives
        // this posted call.
        val ad = currentAd
        val callback = currentCallback
        adApiCallbackSender.uiPoster.schedule {
            if (ad != null && callback != null) send(ad, callback) else Logger2.e("Ad or callback missing on $name", null)
        }
    }

    /**
     * Each override wraps the impression id and ad in an event and passes it to one listener
     * method on the UI poster.
     */
    override fun onAdShowRequested(impressionId: String?) =
        postToCallback("onAdRequestedToShow") { ad, callback -> callback.destroyAd(AdApiCall(impressionId, ad)) }

    override fun onAdShowSuccess(impressionId: String?) =
        postToCallback("onAdShown") { ad, callback -> callback.requestAd(AdApiCall(impressionId, ad), null) }

    /** A missing ad or session that never started keep their own codes; every other failure is internal. */
    override fun onAdShowFailure(impressionId: String?, error: CBError.OooO0O0_2?) {
        // For example, ASSET_MISSING maps to INTERNAL. A null error yields an exception with no
        // message.
        val code = when (error) {
            CBError.OooO0O0_2.NO_AD_FOUND -> SdkErrors.AdApiError.Code.NO_CACHED_AD
            CBError.OooO0O0_2.SESSION_NOT_STARTED -> SdkErrors.AdApiError.Code.SESSION_NOT_STARTED
            else -> SdkErrors.AdApiError.Code.INTERNAL
        }
        postToCallback("onAdShown") { ad, callback ->
            callback.requestAd(AdApiCall(impressionId, ad), SdkErrors.AdApiError(code, Exception(error?.name)))
        }
    }

    override fun onAdImpressionRecorded(impressionId: String?) =
        postToCallback("onImpressionRecorded") { ad, callback -> callback.reportError(AdMediaEvent(ad)) }

    /**
     * Unlike the overrides, this is called directly, and the error, possibly null, is passed to
     * the listener unchanged.
     */
    fun sendClick(impressionId: String?, error: SdkErrors.AdEventInfo?) =
        postToCallback("onAdClicked") { ad, callback -> callback.loadWithCallback(ClickEvent(impressionId, ad), error) }

    /** The show task: the loaded request's ad is shown, or the show fails with no ad found. */
    fun show() {
        val request = adUnitLoader.currentAppRequest
        // This failure reaches the listener with a null impression id and the NO_CACHED_AD code.
        if (request?.adUnit == null) onAdShowFailure(null, CBError.OooO0O0_2.NO_AD_FOUND)
        else adUnitRenderer.showImpression(request)
    }

    /**
     * The task captures the current listener and ad now, when the message arrives, and runs later
     * on the UI poster.
     */
    override fun onMessage(s: String) {
        val task = AdCallbackTask(s, currentCallback, currentAd)
        adApiCallbackSender.uiPoster.schedule { task() }
    }

    /**
     * Stores the ad and listener as loadAd does, then queues o000OOo_2 with this controller and 6.
     * No validator check is made first.
     */
    fun showAd(ad: AdDisplayable, callback: AdEventListener) {
        currentAd = ad
        currentCallback = callback
        backgroundExecutor.execute(com.applovin.impl.o000OOo_2(this, 6))
    }
}

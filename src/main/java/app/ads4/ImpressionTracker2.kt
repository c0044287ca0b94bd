/*
 * Handles the click-through flow of a shown ad and the reporting around it. shouldShowAd picks the
 * URL to open from the creative URL, the ad unit link or a resolvable deep link, and sends the
 * click once per showing. notifyImpressionClick then signals a measurement click, resolves the URL
 * and hands the outcome to adSession through a failure or success callback. onProgress builds and
 * sends a click request with ad ids, location, playback timing and the retarget flag chosen in
 * shouldShowAd. impressionSent is cleared only by onDismiss, and notifyOnDisplay, taken from the
 * latest non-null shouldDismiss, decides whether onAdClosed closes the renderer.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import app.ads4.SdkErrors.AdEventInfo
import app.ads4.SdkErrors.AdEventInfo.ErrorType
import network.UrlUtils
import app.ads4.Logger2.debug
import app.ads4.Logger2.error

class ImpressionTracker2(
    private val adUnit: AdUnit,
    private val urlResolver: UrlResolver,
    private val intentResolver: IntentResolver,
    private val clickHandler: ClickTracker,
    private val logger: TrackingReporter,
    private val mediaType: MediaType,
    private val adSession: ImpressionController,
    private val openMeasurementImpressionCallback: VideoImpressionTracker,
    private val impressionSession: ImpressionController
) : AdCallbacks, Reporter {

    /**
     * Holds the last non-null shouldDismiss value; when true, onAdClosed closes the renderer of a
     * displayed non-banner ad.
     */
    private var notifyOnDisplay = false
    /**
     * Set by the first DISPLAYED call to shouldShowAd, so later calls send no second click until
     * onDismiss clears it.
     */
    private var impressionSent = false
    /**
     * Stays null until shouldShowAd sees a displayed impression, then records whether the deep
     * link could be resolved.
     */
    private var retargetReinstall: Boolean? = null
    /**
     * Read once at construction; when it is null, the validateUrls test is not true, so
     * shouldShowAd always falls back to the ad unit link.
     */
    private val config = DependencyContainer.sdkContext.secondaryComponent.callbackRef.get()

    override fun onProgress(
        location: String,
        timeElapsedMillis: Float?,
        totalDurationMillis: Float?
    ) {
        val adId = adUnit.adId
        val to = adUnit.to
        val cgn = adUnit.cgn
        val creative = adUnit.creative
        val isReinstall = retargetReinstall
        clickHandler.callback = ClickCallback()
        val urlEndpoint =
            clickHandler.endpointRepository.getUrl(EndpointRepository.RequestKind.CLICK)
        val baseUrl = UrlUtils.baseUrlOf(urlEndpoint)
        val requestUrl = urlEndpoint.path
        val body = clickHandler.requestBodyBuilder.settings
        val request = NetworkRequest2(
            baseUrl,
            requestUrl,
            body,
            RequestPriority.NORMAL,
            clickHandler,
            clickHandler.eventTracker,
            clickHandler.session
        )
        // The base URL and path come from the CLICK endpoint; the ad fields below are added to
        // this one request before it is executed.
        request.urgent = true
        request.put("ad_id", adId)
        request.put("to", to)
        request.put("cgn", cgn)
        request.put("creative", creative)
        request.put("location", location)

        // banners send an empty creative
        if (mediaType == MediaType.BANNER) {
            request.put("creative", "")
        } else {
            request.put("total_time", totalDurationMillis!! / 1000f)
            request.put("playback_time", timeElapsedMillis!! / 1000f)
            debug("TotalDuration: $totalDurationMillis PlaybackTime: $timeElapsedMillis", null)
        }
        // The key is added only after shouldShowAd has run for a displayed impression.
        if (isReinstall != null) {
            request.put("retarget_reinstall", isReinstall)
        }
        clickHandler.networkService.execute(request)
    }

    override fun onAdError(url: String?, code: CBError.OooO00o_2) {
        val impressionId = adUnit.impressionId
        // The failure is reported to the session first; the error report and click event follow
        // only when the callback is an AdController.
        impressionSession.reportEvent(AdRequestState.Error.FAILURE, code.name)
        (impressionSession.impressionCallback as? AdController)?.let { cb ->
            val msg = "Click error: ${code.name} url: $url"
            cb.reportError(AdRequestState.Error.INVALID_URL_ERROR, msg, impressionId)
            // Only NON_SUPPORTED_URL and URL_NOT_RECOGNIZED get their own type; every other code
            // maps to INTERNAL.
            val type = when (code) {
                CBError.OooO00o_2.NON_SUPPORTED_URL -> ErrorType.URI_INVALID
                CBError.OooO00o_2.URL_NOT_RECOGNIZED -> ErrorType.URI_UNRECOGNIZED
                else -> ErrorType.INTERNAL
            }
            val eventInfo = AdEventInfo(type, Exception(msg))
            cb.sendClick(impressionId, eventInfo)
        }
    }

    override fun onAdClosed() {
        val impressionId = adUnit.impressionId
        // A successful close sends the click event with null error info.
        impressionSession.reportEvent(AdRequestState.Error.SUCCESS, "")
        (impressionSession.impressionCallback as? AdController)?.sendClick(impressionId, null)
        // The renderer is closed only when all three hold: a dismiss was requested, the active
        // impression is displayed, and the ad is not a banner.
        if (notifyOnDisplay == true && adSession.activeImpression?.state == AdEvent.DISPLAYED &&
            adSession.adType !is AdType.Banner
        ) {
            adSession.closeRenderer()
        }
    }

    override fun shouldShowAd(
        urlFromCreative: String, shouldDismiss: Boolean?, impressionState: AdEvent
    ): Boolean {
        var resolveUrl = urlFromCreative
        // A null value keeps the earlier dismiss setting.
        if (shouldDismiss != null) {
            notifyOnDisplay = shouldDismiss
        }
        if (impressionState == AdEvent.DISPLAYED) {
            // use the ad unit's link unless URL validation is on and the creative gave a non-blank URL
            if (config?.validateUrls != true || resolveUrl.isBlank()) {
                resolveUrl = adUnit.link
            }
            val deeplink = adUnit.deepLink
            // A resolvable deep link overrides both choices above and sets the flag that
            // onProgress sends.
            if (intentResolver.canResolve(deeplink)) {
                retargetReinstall = true
                resolveUrl = deeplink
            } else {
                retargetReinstall = false
            }
            // Only the first DISPLAYED call returns true; later calls and other states return
            // false, though the dismiss flag is still recorded.
            if (!impressionSent) {
                impressionSent = true
                val session = adSession.activeImpression
                session?.onStart()
                notifyImpressionClick(resolveUrl, notifyOnDisplay)
                return true
            }
        }
        return false
    }

    override fun onDownloadQueued(item: ClickThroughUrl) {
        // A queued download counts as a failed click with LOAD_NOT_FINISHED; the session is marked
        // not visible before the failure callback runs.
        val cb = ClickFailureNotifier(item.url, CBError.OooO00o_2.LOAD_NOT_FINISHED, this)
        adSession?.let { s ->
            s.onVisibilityChanged(false)
            cb.invoke(s)
        } ?: error("Impression callback is null", null)
    }

    override fun onDownloadStarted(item: ClickThroughUrl) {
        val cgn = adUnit.clkp
        // Resolves with the last argument false and ignores the result, whereas
        // notifyImpressionClick passes true and branches on it.
        urlResolver.resolve(item.url, cgn, logger, false)
    }

    override fun onDownloadDone(item: ClickThroughUrl) {
        // A finished download goes through the full click notification, using the item's own
        // dismiss flag.
        notifyImpressionClick(item.url, item.shouldDismiss)
    }

    override fun reportSuccess(message: String) {
        logger.reportSuccess(message)
    }

    override fun reportFailure(message: String) {
        logger.reportFailure(message)
    }

    /**
     * Clearing the flag lets the next DISPLAYED call to shouldShowAd send a click again.
     */
    override fun onDismiss() {
        impressionSent = false
    }

    fun logInfo(message: String) = Logger2.logInfo(message)

    fun logWarning(message: String) = Logger2.logWarning(message)

    /**
     * meant to notify event tracker
     */
    private fun notifyImpressionClick(url: String, shouldDismiss: Boolean?) {
        // The measurement click is signalled before the URL is resolved; an exception there is
        // only logged, so URL handling still runs.
        val omTracker = openMeasurementImpressionCallback.session
        if (omTracker != null) {
            try {
                omTracker.getMediaEvents("signalUserInteractionClick")
                    ?.sessionInteraction(InteractionType.CLICK)
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyClick missing om tracker", null)
        }

        if (shouldDismiss != null) {
            notifyOnDisplay = shouldDismiss
        }
        val clkp = adUnit.clkp
        // A non-null result is an error code and goes to the failure notifier; null runs
        // ImpressionCallback case 0, which casts adSession to LoadListener, calls onSuccess and
        // logs the URL.
        val resolved = urlResolver.resolve(url, clkp, logger, true)
        if (resolved != null) {
            val failureCallback = ClickFailureNotifier(url, resolved, this)
            adSession?.let { s ->
                s.onVisibilityChanged(false)
                failureCallback.invoke(s)
            } ?: error("Impression callback is null", null)
        } else {
            val successCallback = ImpressionCallback(0, this, url)
            adSession?.let { s ->
                s.onVisibilityChanged(false)
                successCallback.invoke(s)
            } ?: error("Impression callback is null", null)
        }
    }

    class ClickCallback
}

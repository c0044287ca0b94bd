/*
 * Sends one ad load request and turns the reply into a LoadResult for the callback passed to
 * sendResponse. sendResponse stores the params and callback, reads the current settings, picks an
 * impression depth by ad type, and builds either a banner request with an OpenRTB JSON body or a
 * query-parameter request for the other types. It then executes the request asynchronously, and
 * the network layer answers through onSuccess or onFailure. Those methods read the stored fields,
 * so sendResponse must run first. The SessionFilter methods all forward to eventTracker.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import network.UrlUtils
import org.json.JSONObject

class AdRequestController(
    private val adTraits: AdType, private val fileCache: FileCache,
    private val requestBodyBuilder: SettingsProvider,
    private val networkService: AdRequestExecutor,
    private val responseParser: AdResponseParser,
    private val openRtbAdUnitParser: OpenRTBAdUnitParser,
    private val openMeasurementManager: OpenMeasurementManager,
    private val eventTracker: SessionFilter,
    private val endpointRepository: EndpointRepository
) : ErrorResponder, NetworkRequest2.NetworkRequestCallback, SessionFilter {

    /**
     * These three fields are set only in sendResponse, and reading them earlier throws. A second
     * sendResponse replaces the pending callback and params.
     */
    private lateinit var callback: (LoadResult) -> Unit
    private lateinit var requestBodyFields: DeviceInfo2
    private lateinit var params: LoadParams

    private val applicationComponent = DependencyContainer.sdkContext.secondaryComponent

    override fun onSuccess(request: NetworkRequest2, response: JSONObject?) {
        if (response == null) {
            reportError("Unexpected response")
            return
        }
        // Uses the settings captured at send time, not a fresh read.
        val config = requestBodyFields
        val raw = params.loadState.transform(response)

        val loc = params.appRequest.location

        // Banner ads always go to the OpenRTB parser. Other types are parsed only when
        // webViewEnabled is true; otherwise adUnit is null and the error path below runs.
        val adUnit = try {
            when {
                adTraits is AdType.Banner -> {
                    // Handle for open rtb ads
                    openRtbAdUnitParser.parse(adTraits, raw)
                }
                config.locationInfo.webViewEnabled -> responseParser.parse(raw)
                else -> null
            }
        } catch (e: Exception) {
            // A parse exception is reported as a tracking event carrying the message and the raw
            // body, and then becomes null, so the callback still gets one error result below.
            val errorType = AdRequestState.Kind.GET_RESPONSE_PARSING_ERROR
            val errorMessage = e.message ?: "no message"
            val responseBody = raw.toString()
            val `object` =
                ErrorResponder.ErrorJsonBuilder.buildErrorJson(JSONObject(), errorMessage, responseBody)
            filterEvent(AdError2(
                errorType,
                `object`,
                adTraits.name,
                loc
            ))
            null
        }
        if (adUnit != null) {
            // Success also carries the request's response-code and read-data timings.
            callback(LoadResult(params.appRequest, adUnit, null, request.requestResponseCodeNs, request.readDataNs))
        }

        if (adUnit == null) {
            // Both a missing parser and a parse exception end here with UNEXPECTED_RESPONSE, so
            // onSuccess calls the callback exactly once.
            reportError("Error parsing response")
        }
    }

    override fun onFailure(request: NetworkRequest2, e: CBError?) {
        // A failure with no error object is reported as INVALID_RESPONSE instead.
        if (e == null) {
            callback(
                LoadResult(
                    params.appRequest, null,
                    CBError(CBError.OooO0OO_2.INVALID_RESPONSE, "Error parsing response")
                )
            )
            return
        }
        callback(LoadResult(params.appRequest, null, e))
    }

    override fun sendResponse(params: LoadParams, callback: (LoadResult) -> Unit) {
        this.params = params
        this.callback = callback
        requestBodyFields = requestBodyBuilder.settings

        val session = applicationComponent.sessionInfo
        // Missing banner dimensions become 0, for example both values null gives width 0 and
        // height 0.
        val width = params.bannerWidth ?: 0
        val height = params.bannerHeight ?: 0

        val loc = params.appRequest.location
        val isBanner =
            adTraits is AdType.Banner
        val isInterstitial =
            adTraits is AdType.Interstitial2
        val depths = requestBodyFields.appInfo
        // Interstitial2 uses appInfo.height, Rewarded uses appInfo.width, and every other type,
        // Banner included, uses appInfo.total.
        val impression = if (isInterstitial) {
            depths.height
        } else if (adTraits is AdType.Rewarded) {
            depths.width
        } else {
            depths.total
        }

        var request: NetworkRequest2

        // Banner requests use NORMAL priority and send a JSON body; other types use HIGH priority,
        // query parameters and the urgent flag.
        if (isBanner) {
            val url = endpointRepository.getUrl(adTraits.requestType)
            val endpoint = UrlUtils.baseUrlOf(url)
            val data = url.path
            val r = AdParameters2(adTraits, width, height, loc, impression)

            request = NetworkRequest2(
                endpoint,
                data,
                requestBodyFields,
                RequestPriority.NORMAL,
                this,
                eventTracker,
                session
            )
            val body = OpenRtbRequestBody(
                requestBodyFields,
                r,
                openMeasurementManager
            )
            request.body = body.jsonRepresentation
        } else {
            val url = endpointRepository.getUrl(adTraits.requestType)
            val endpoint = UrlUtils.baseUrlOf(url)
            val data = url.path
            // Build the request model
            request = NetworkRequest2(
                endpoint,
                data,
                requestBodyFields,
                RequestPriority.HIGH,
                this,
                eventTracker,
                session
            )
            // Update the query parameters before sending the request
            request.addParam(fileCache.getLocation(), "cache_assets")
            request.addParam(loc, "location")
            request.addParam(impression, "imp_depth")
            // Setup open mesurement bridge for app.
            if (openMeasurementManager.isTrackingEnabled()) {
                val omidInfo = OpenMeasurementManager.omidPartner()
                // Nothing is added when omidPartner returns null. Otherwise omidpn and omidpv both
                // end up in the extras object stored under "sdk".
                if (omidInfo != null) {
                    val partnerName: String = omidInfo.first
                    val extras = JSONObject()
                    extras.putSafely("omidpn", partnerName)
                    request.put("sdk", extras)
                    extras.putSafely("omidpv", omidInfo.second)
                    request.put("sdk", extras)
                }
            }
            request.addParam(true, "cache")
            request.urgent = true
        }
        // Both request kinds run asynchronously. Results come back through onSuccess or
        // onFailure.
        request.executionMode = AdRequest2.ExecutionMode.ASYNC
        networkService.execute(request)
    }

    /**
     * Always reports UNEXPECTED_RESPONSE with no ad unit, using the params and callback stored by
     * sendResponse.
     */
    fun reportError(message: String) {
        callback(
            LoadResult(
                params.appRequest, null,
                CBError(CBError.OooO0OO_2.UNEXPECTED_RESPONSE, message)
            )
        )
    }

    /**
     * Each SessionFilter method from here on passes its argument to eventTracker and returns that
     * result unchanged.
     */
    override fun filterEvent(event: TrackingEvent): TrackingEvent =
        eventTracker.filterEvent(event)

    override fun filterResource(event: TrackingConfig): TrackingConfig =
        eventTracker.filterResource(event)

    override fun filterRequest(event: TrackingEvent): TrackingEvent =
        eventTracker.filterRequest(event)

    override fun onEventReceived(type: String, location: String) {
        eventTracker.onEventReceived(type, location)
    }

    override fun filterResponse(event: TrackingEvent): TrackingEvent =
        eventTracker.filterResponse(event)

    override fun filterState(event: Payload): Payload =
        eventTracker.filterState(event)

    override fun onSessionReady(event: TrackingEvent) {
        eventTracker.onSessionReady(event)
    }

}

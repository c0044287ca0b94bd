/*
 * Turns one ad request's bid response into a parsed ad unit and starts caching its assets.
 * sendResponse runs its checks in order: OS level, then session and response, then JSON parsing.
 * Each failure calls the callback with a LoadResult holding null and a CBError, then returns. Only
 * the last two failures also send an error event through reportError. On success the caller's
 * callback is wrapped in an AssetLoadCallback, the downloader is resumed, and the assets are
 * enqueued at high priority.
 */
package app.ads4

import android.os.Build
import com.chartboost.sdk.internal.Model.CBError
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * SessionFilter calls are delegated to eventTracker, so the filterEvent call in reportError is
 * handled by the injected tracker.
 */
class BidResponseProcessor(
    private val adType: AdType,
    private val downloader: DownloadManager,
    private val openRTBAdUnitParser: OpenRTBAdUnitParser,
    private val eventTracker: SessionFilter,
) : ErrorResponder, SessionFilter by eventTracker {
    private val jsonFactory = JsonObjectFactory
    private val androidVersion = SdkVersionProvider

    fun reportError(
        errorType: AdRequestState,
        session: String,
        response: String,
        description: String
    ) {
        // The error payload starts from an empty JSONObject filled with the description and raw
        // response, then is tagged with the ad type name and session.
        val errorJson =
            ErrorResponder.ErrorJsonBuilder.buildErrorJson(JSONObject(), description, response)
        val adError = AdError2(errorType, errorJson, adType.name, session)
        this.filterEvent(adError)
    }

    override fun sendResponse(params: LoadParams, callback: (LoadResult) -> Unit) {
        // For example, a device at API 19 gets UNSUPPORTED_OS_VERSION, and no error event is
        // reported.
        if (androidVersion() < Build.VERSION_CODES.LOLLIPOP) { // sdk version 21 / android version 5.0
            //Reject older versions of android and notify the appropriate callback
            callback(
                LoadResult(
                    params.appRequest, null, CBError(
                        CBError.OooO0OO_2.UNSUPPORTED_OS_VERSION,
                        "Unsupported Android version ${Build.VERSION.SDK_INT}"
                    )
                )
            )
            return
        }
        // The request location serves as the session value for every error event below.
        val session = params.appRequest.location
        //If session is empty, or Response is missing or empty report an error
        if (session.isEmpty() || params.appRequest.bidResponse.isNullOrEmpty()) {
            reportError(
                AdRequestState.ErrorType.BID_RESPONSE_PARSING_ERROR,
                session,
                params.appRequest.bidResponse.orEmpty(),
                "Invalid bid response"
            )
            callback(
                LoadResult(
                    params.appRequest,
                    null,
                    CBError(
                        CBError.OooO0OO_2.UNEXPECTED_RESPONSE,
                        "Error parsing response"
                    )
                )
            )
            return
        }

        //Parse the response json,
        val adUnit = try {
            // bidResponse was checked as non-empty above, so the let always yields a JSON object
            // here.
            openRTBAdUnitParser.parse(adType, params.appRequest.bidResponse?.let { jsonFactory(it) })
        } catch (e: JSONException) {
            //Report error and notify
            reportError(
                AdRequestState.ErrorType.BID_RESPONSE_PARSING_ERROR,
                session,
                params.appRequest.bidResponse.orEmpty(),
                "$e"
            )
            callback(
                LoadResult(
                    params.appRequest,
                    null,
                    CBError(CBError.OooO0OO_2.INVALID_RESPONSE, "Error parsing response")
                )
            )
            return
        }
        //Create callback
        val assetCallback = AssetLoadCallback(
            owner = this,
            callback = callback,
            loaderParams = params,
            assetRequest = adUnit
        )
        //Start caching assets
        downloader.onResume()
        // A new AtomicInteger starting at zero is passed on each call, and the callback is invoked
        // later through AssetLoadCallback rather than here.
        downloader.enqueue(
            RequestPriority.HIGH,
            adUnit.assets,
            AtomicInteger(),
            assetCallback,
            adType.name
        )
    }
}

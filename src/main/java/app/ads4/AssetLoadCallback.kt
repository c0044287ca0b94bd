/*
 * Converts the cached flag of an asset load into a LoadResult passed to callback. On success the
 * result carries the request and assetRequest with no error. On failure it first reports an
 * ASSET_DOWNLOAD_ERROR through owner, using an empty bid response when none is set, then passes an
 * INVALID_RESPONSE error result.
 */
package app.ads4

import kotlin.Function1 as ResultCallback2
import com.chartboost.sdk.internal.Model.CBError

internal class AssetLoadCallback(
    val owner: BidResponseProcessor,
    val callback: ResultCallback2<LoadResult, Unit>,
    val loaderParams: LoadParams,
    val assetRequest: AdUnit
) : BooleanCallback {
    override fun accept(cached: Boolean) {
        val request = loaderParams.appRequest
        if (cached) {
            callback.invoke(LoadResult(request, assetRequest, null))
        } else {
            owner.reportError(
                AdRequestState.AssetErrorKind.ASSET_DOWNLOAD_ERROR,
                request.location,
                request.bidResponse ?: "",
                "ASSETS_DOWNLOAD_FAILURE"
            )
            callback.invoke(
                LoadResult(
                    appRequest = request,
                    error = CBError(
                        CBError.OooO0OO_2.INVALID_RESPONSE,
                        "Error parsing response"
                    )
                )
            )
        }
    }
}

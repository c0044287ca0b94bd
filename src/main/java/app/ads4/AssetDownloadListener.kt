/*
 * Handles the result of an asset download for one app request. On success, FINISH_SUCCESS goes to
 * adUnitLoaderCallback. For a video unit, the omid bridge's init is called with the video URL and
 * filename unless that file is already enabled. On failure, the loader gets
 * ASSETS_DOWNLOAD_FAILURE and its event tracker is notified. The request's ad unit is then cleared
 * and the loading flag reset.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

internal class AssetDownloadListener(
    val ecltrOmidRetriever: AdBridge,
    val appRequest: AppRequest,
    val adUnit: AdUnit,
    val adUnitLoaderCallback: AdRequestHandler2,
    val assetDownloadedCallback: AdUnitLoader
) : BooleanCallback {

    override fun accept(isSuccessfull: Boolean) {
        val result = if (isSuccessfull) {
            adUnitLoaderCallback.notifySuccess(appRequest, AdRequestState.Status.FINISH_SUCCESS)
            if (adUnit.hasVideo) {
                val filename = adUnit.videoFilename
                ecltrOmidRetriever.omidBridge.run{
                    if(!isEnabled(filename)) {
                        init(adUnit.videoUrl, filename, false, null)
                    }
                }
                LoadOutcome.SUCCESS
            } else {
                LoadOutcome.READY_TO_SHOW
            }
        } else {
            LoadOutcome.FAILURE
        }
        when(result) {
            LoadOutcome.FAILURE -> {
                assetDownloadedCallback.notifyFailure(appRequest, CBError.OooO0O0_2.ASSETS_DOWNLOAD_FAILURE)
                // The id is read before the unit is cleared below, and it is empty when there is
                // no unit.
                val adId = appRequest.adUnit?.name ?: ""
                assetDownloadedCallback.eventTracker.onEventReceived(adId, appRequest.location)
                appRequest.adUnit = null
                assetDownloadedCallback.loadingFlag.set(false)
            }
            LoadOutcome.READY_TO_SHOW -> Logger2.info("onAssetDownloaded: Ready to show", null)
            LoadOutcome.SUCCESS -> Logger2.info("onAssetDownloaded: Success", null)
        }
    }
}

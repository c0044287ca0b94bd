package app.ads4

import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads a loaded ad unit's assets; the download listener then tells the loader and hands a
 * video unit's video to the video bridge.
 */
class AdBridge(
    val downloader: DownloadManager,
    val clock: EmptyMarker,
    val omidBridge: OmidBridge2,
    val adType: AdType,
) : AssetsDownloader {
    override fun download(appRequest: AppRequest, adTypeName: String, callback: AdRequestHandler2, listener: TrackingListener2) {
        val unit = appRequest.adUnit
        if (unit == null) {
            callback.notifyFailure(appRequest, com.chartboost.sdk.internal.Model.CBError.OooO0O0_2.NO_AD_FOUND)
            return
        }
        val done = AssetDownloadListener(this, appRequest, unit, callback, listener as AdUnitLoader)
        downloader.enqueue(RequestPriority.HIGH, unit.assets, AtomicInteger(), done, adTypeName)
    }
}

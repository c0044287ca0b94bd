package app.ads4

/** Downloads the assets of a loaded ad unit, then reports to the callback. */
interface AssetsDownloader {
    fun download(appRequest: AppRequest, adTypeName: String, callback: AdRequestHandler2, listener: TrackingListener2)
}

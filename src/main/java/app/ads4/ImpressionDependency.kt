/*
 * Gathers the trackers, resolvers, callbacks, ad metadata and placement location that an
 * impression uses into one value.
 */
package app.ads4

/**
 * As a data class it gets value equality and copy(), so one dependency can be swapped without
 * rebuilding the rest.
 */
data class ImpressionDependency(
    val urlResolver: UrlResolver,
    val intentResolver: IntentResolver,
    val clickRequest: ClickTracker,
    val clickTracking: TrackingReporter,
    val completeRequest: ClickRequestCallback,
    val mediaType: MediaType,
    val openMeasurementImpressionCallback: VideoImpressionTracker,
    val appRequest: AppRequest,
    val downloader: DownloadManager,
    val viewProtocol: WebViewAd,
    val impressionCounter: ImpressionCounter,
    val adUnit: AdUnit,
    val adTypeTraits: AdType,
    val location: String,
    val impressionCallback: ImpressionController,
    val impressionClickCallback: ImpressionController,
    val adUnitRendererImpressionCallback: ImpressionController,
    val eventTracker: SessionFilter
)

package app.ads4

import android.content.Context
import ads.config.AdConfigProvider

/** An ad shown as HTML in a web view, with the native bridge and no video player. */
internal class CloseMediaListener(
    context: Context,
    location: String,
    mtype: AdType2,
    adTypeName: String,
    fileCache: FileCache,
    networkService: AdRequestExecutor,
    uiPoster: Scheduler,
    templateProxy: JsEventTracker,
    adConfig: AdConfigProvider?,
    private val html: String?,
    openMeasurementImpressionCallback: VideoImpressionTracker,
    impressionInterface: ImpressionController,
    private val impressionCallback: ImpressionController,
    webViewTimeoutInterface: Marker2,
    private val nativeBridgeCommand: NativeBridgeCommand,
    private val eventTracker: SessionFilter,
) : WebViewAd(context, location, mtype, adTypeName, uiPoster, fileCache, networkService, templateProxy, adConfig, html, openMeasurementImpressionCallback, impressionInterface, webViewTimeoutInterface, eventTracker) {

    override fun createWebView(context: Context): AdWebContainer {
        nativeBridgeCommand.impressionController = impressionCallback
        return object : HtmlAdView(context, html.orEmpty(), webViewInterface, impressionCallback, contentHtml, nativeBridgeCommand, eventTracker, null) {}
    }

    override fun loadContent() = Unit
}

/*
 * Turns a loaded ad unit into a displayable impression. showReady first confirms that every asset
 * file exists under the cache root, then renders the unit's HTML template, and only then builds
 * the view and controller. Each failure stops the chain early and comes back as an error code
 * inside an ImpressionHolder with no impression. Rendering takes one of two paths: the bidding
 * path splices the unit's params and markup into the template file, and the mustache path
 * substitutes the unit's parameters and asset keys. Because the class delegates SessionFilter to
 * eventTracker, filterEvent reports through that same tracker.
 */
package app.ads4

import android.view.ViewGroup
import ads.config.AdConfigProvider
import kotlin.Function2 as BinaryFunction
import com.chartboost.sdk.internal.Model.CBError
import java.io.File

/**
 * Holds the services that every built impression shares. The constructor's session is the
 * SessionInfo given to the click and completion requests, which is different from the AppRequest
 * parameters named session or context in the methods below.
 */
class AdRenderer(
    private val fileCache: FileCache,
    private val downloader: DownloadManager,
    private val urlResolver: UrlResolver,
    private val intentResolver: IntentResolver,
    private val adType: AdType,
    private val networkService: AdRequestExecutor,
    private val requestBodyBuilder: SettingsProvider,
    private val omSessionFactory: AdConfigProvider?,
    private val measurementManager: OpenMeasurementManager,
    private val sdkBiddingTemplateParser: SdkBiddingTemplateParser,
    private val openMeasurementImpressionCallback: VideoImpressionTracker,
    private val impressionFactory: BinaryFunction<ImpressionDependency, ViewGroup?, AdImpressionController>,
    private val eventTracker: SessionFilter,
    private val endpointRepository: EndpointRepository,
    private val session: SessionInfo
) : SessionFilter by eventTracker {

    /**
     * Checks assets in map order and stops at the first one whose file cannot be resolved or does
     * not exist, so only that asset is logged and reported. An empty asset map yields null,
     * meaning nothing is missing.
     */
    fun checkAssetsExist(
        unit: AdUnit,
        dataDir: File,
        location: String?
    ): CBError.OooO0O0_2? {
        for (asset in unit.assets.values) {
            val file = asset.resolveFile(dataDir)
            if (file == null || !file.exists()) {
                val assetName = asset.cacheKey
                Logger2.logError("Asset does not exist: $assetName", null)
                // filterEvent comes from the SessionFilter delegation to eventTracker. A null
                // location is reported as an empty string.
                filterEvent(AdError2(AdRequestState.ErrorCode.UNAVAILABLE_ASSET_ERROR,
                    assetName, adType.name, location.orEmpty(), omSessionFactory))
                return CBError.OooO0O0_2.ASSET_MISSING
            }
        }
        return null
    }

    /**
     * Returns the final HTML, or null when the unit has no template key or substitution fails.
     * Only a substitution failure is reported to state; a missing body is only logged.
     */
    fun renderTemplate(
        state: AdPlacementState,
        unit: AdUnit,
        dataDir: File,
        location: String
    ): String? {
        val templateBody = unit.body
        if (templateBody.cacheKey.isEmpty()) {
            Logger2.logError("AdUnit does not have a template body", null)
            return null
        }
        val templateFile = templateBody.resolveFile(dataDir)
        // Copied so the render-only keys added below never alter the unit's own parameter map.
        val params = HashMap(unit.parameters)

        // Bidding responses carry their own params and markup that go straight into the template
        if (unit.templateParams.length > 0 && unit.adm.length > 0) {
            val biddingTemplate = templateFile!!
            // The quoted placeholder is replaced together with its quotes, so templateParams lands
            // in the template as raw text rather than inside a string literal. adm replaces its
            // own placeholder as is.
            val biddingHtml = try {
                biddingTemplate.readText(Charsets.UTF_8)
                    .replace("\"{% params %}\"", unit.templateParams)
                    .replace("{% adm %}", unit.adm)
            } catch (e: Exception) {
                Logger2.logError("Parse sdk bidding template exception", e)
                null
            }
            // A read failure gives null here and falls through to the mustache path below, which
            // reads the same file again.
            if (biddingHtml != null) return biddingHtml
        }

        // The flag is "true" only when both videoUrl and videoFilename are non-empty. For example,
        // a URL with an empty filename still gives "false".
        if (unit.videoUrl.length == 0 || unit.videoFilename.length == 0) {
            params["{% native_video_player %}"] = "false"
        } else {
            params["{% native_video_player %}"] = "true"
        }
        // Asset keys are written after the unit parameters, so an asset whose key equals a
        // parameter key overrides that parameter's value.
        for ((key, asset) in unit.assets) {
            params[key] = asset.cacheKey
        }
        val mustacheTemplate = templateFile!!
        return try {
            // Matches both the {{ key }} and {% key %} forms, and each match is handed to a
            // MapReplacer built from the filtered keys.
            val mustachePattern = Regex("\\{\\{\\s*([^}]+)\\s*\\}\\}|\\{%\\s*([^}]+)\\s*%\\}")
            // Only mustache-style keys take part in the substitution
            val mustaches = LinkedHashMap<String, String>()
            for ((k, v) in params) {
                if (k.startsWith("{{") || k.startsWith("{%")) {
                    mustaches[k] = v
                }
            }
            val mustacheMap = MapReplacer(mustaches)
            val rendered = mustachePattern.replace(
                mustacheTemplate.readText(Charsets.UTF_8), mustacheMap)
            // Any {{ left after replacement counts as an unfilled parameter, and the thrown
            // exception is caught below so it is reported like a read failure. Leftover {%
            // placeholders are not checked.
            if (rendered.contains("{{")) {
                throw IllegalArgumentException("Missing required template parameter $rendered")
            }
            rendered
        } catch (e: Exception) {
            Logger2.logError("Failed to parse template", e)
            // A failed file read and an unfilled placeholder both end here, and both are reported
            // as HTML_MISSING_MUSTACHE_ERROR with the exception text.
            state.reportError(AdError2(
                AdRequestState.ErrorCode.HTML_MISSING_MUSTACHE_ERROR,
                e.toString(), adType.name, location))
            null
        }
    }

    /**
     * Builds the impression for [session]'s loaded unit once its assets are on disk and its
     * template renders; otherwise the holder carries the error and no impression.
     */
    internal fun showReady(
        session: AppRequest,
        displaySource: ImpressionController,
        bannerLayout: ViewGroup?,
        viewEvents: ImpressionController,
        videoEvents: ImpressionController,
        providerProvider: ComponentHolder,
        renderController: ImpressionController,
        popupController: Marker2,
        jsBridge: NativeBridgeCommand,
        templateLoader: AdPlacementState
    ): ImpressionHolder {
        // The steps run in this order so each can rely on the one before. A missing unit gives the
        // pending-impression error, then missing assets give their own code, and a failed render
        // maps to the web-view loading error.
        val unit = session.adUnit ?: return ImpressionHolder(null, CBError.OooO0O0_2.PENDING_IMPRESSION_ERROR)
        val dataDir = fileCache.settings.root
        checkAssetsExist(unit, dataDir, session.location)?.let { return ImpressionHolder(null, it) }
        val html = renderTemplate(templateLoader, unit, dataDir, session.location)
            ?: return ImpressionHolder(null, CBError.OooO0O0_2.ERROR_LOADING_WEB_VIEW)
        // The rendered HTML is passed on as the token argument of createAdView.
        val impression = createAdView(session, unit, session.location, html, displaySource, bannerLayout,
            viewEvents, videoEvents, providerProvider, renderController, popupController, jsBridge)
        return ImpressionHolder(impression, null)
    }

    fun createAdView(
        context: AppRequest,
        unit: AdUnit,
        location: String,
        token: String?,
        displaySource: ImpressionController,
        bannerLayout: ViewGroup?,
        viewEvents: ImpressionController,
        videoEvents: ImpressionController,
        providerProvider: ComponentHolder,
        renderController: ImpressionController,
        popupController: Marker2,
        jsBridge: NativeBridgeCommand
    ): AdImpressionController {
        // Example: an Interstitial2 unit whose mediaType is "video" maps to INTERSTITIAL_VIDEO,
        // and any other mediaType maps to INTERSTITIAL. Rewarded always gets the reward video
        // type, and every other ad type falls back to BANNER.
        val mediaType = when (adType) {
            is AdType.Interstitial2 -> if (unit.mediaType == "video") MediaType.INTERSTITIAL_VIDEO
                else MediaType.INTERSTITIAL
            is AdType.Rewarded -> MediaType.INTERSTITIAL_REWARD_VIDEO
            else -> MediaType.BANNER
        }
        // Both request helpers get the class's SessionInfo, not the AppRequest passed as context.
        val clickRequest = ClickTracker(networkService, requestBodyBuilder, eventTracker,
            endpointRepository, session)
        val completeRequest = ClickRequestCallback(networkService, requestBodyBuilder, eventTracker,
            endpointRepository, session)
        val typeName = adType.name

        // A non-empty videoUrl always selects the video view, whatever the rendering engine.
        // Without video, the HTML engine shows the ad markup and the others the rendered template.
        val mediaPlayer = if (unit.videoUrl.length > 0) {
            VideoAdView(
                providerProvider.appContext, location, unit.mtype, typeName,
                providerProvider.uiPoster, providerProvider.fileCache,
                providerProvider.templateProxy, providerProvider.videoRepository,
                unit.videoFilename, providerProvider.measurementAdapter,
                DependencyContainer.createStoreReviewHandler(),
                providerProvider.networkService, token,
                providerProvider.openMeasurementImpressionCallback,
                displaySource, renderController, popupController, jsBridge,
                providerProvider.eventTracker)
        } else {
            // The HTML engine receives the decoded ad markup, while any other engine receives the
            // rendered template through token. Both build a CloseMediaListener with otherwise
            // identical arguments.
            if (unit.renderingEngine == RenderingEngine.HTML) CloseMediaListener(
                providerProvider.appContext, location, unit.mtype, typeName,
                providerProvider.fileCache, providerProvider.networkService,
                providerProvider.uiPoster, providerProvider.templateProxy,
                providerProvider.measurementAdapter, unit.decodedAdm,
                providerProvider.openMeasurementImpressionCallback,
                displaySource, renderController, popupController, jsBridge,
                providerProvider.eventTracker)
            else CloseMediaListener(
                providerProvider.appContext, location, unit.mtype, typeName,
                providerProvider.fileCache, providerProvider.networkService,
                providerProvider.uiPoster, providerProvider.templateProxy,
                providerProvider.measurementAdapter, token,
                providerProvider.openMeasurementImpressionCallback,
                displaySource, renderController, popupController, jsBridge,
                providerProvider.eventTracker)
        }

        val eventReporter = TrackingReporter(adType.name, location, omSessionFactory, eventTracker)
        // Each of the four play counts is set to 1 on the fresh counter before it goes into the
        // dependency bundle.
        val callbackTracker = ImpressionCounter()
        callbackTracker.onVideoCompletedPlayCount = 1
        callbackTracker.onRewardedVideoCompletedPlayCount = 1
        callbackTracker.impressionNotifyDidCompleteAdPlayCount = 1
        callbackTracker.impressionSendVideoCompleteRequestPlayCount = 1
        // The controller itself comes from impressionFactory, which receives the dependency bundle
        // and the banner layout, which may be null.
        return impressionFactory.invoke(
            ImpressionDependency(
                urlResolver, intentResolver, clickRequest, eventReporter, completeRequest,
                mediaType, openMeasurementImpressionCallback, context, downloader, mediaPlayer,
                callbackTracker, unit, adType, location, viewEvents, videoEvents,
                displaySource, eventTracker),
            bannerLayout)
    }
}

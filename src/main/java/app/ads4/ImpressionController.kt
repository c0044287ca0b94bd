/*
 * Coordinates showing one ad impression at a time for a single ad type. showImpression checks
 * connectivity, asks impressionBuilder to build the impression, stores it in activeImpression and
 * launches template loading on a main-thread scope. After that, the listener overrides pass
 * activity lifecycle, click and video callbacks to that stored impression, and log when none is
 * present. onImpressionRecorded finishes the flow: it notifies impressionCallback, signals open
 * measurement and, for a key still in pendingImpressions, sends the show request. Session
 * filtering is delegated to eventTracker.
 */
package app.ads4

import ads.config.AdConfigProvider
import android.content.Context
import com.chartboost.sdk.internal.Model.CBError
import com.chartboost.sdk.view.CBImpressionActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces itself, so showImpression can pass this controller as
 * several callback arguments to showReady.
 */
class ImpressionController(val adType: AdType, private val reachability: ConnectionChecker, private val fileCache: FileCache, private val videoRepository: OmidBridge2, private val impressionBuilder: AdRenderer, private val adUnitRendererShowRequest: AdEventHandler, val openMeasurementController: VideoImpressionTracker, private val viewProtocolBuilder: ComponentHolder, private val rendererActivityBridge: ImpressionCallbacks, private val nativeBridgeCommand: NativeBridgeCommand, private val templateLoader: AdPlacementState, val adConfigProvider: AdConfigProvider?, private val eventTracker: SessionFilter, private val endpointRepository: EndpointRepository) : LoadListener, ImpressionListener, SessionFilter by eventTracker {
    /**
     * Keyed by the string later passed to onImpressionRecorded, which removes the entry, so each
     * entry triggers at most one show success and one show request.
     */
    val pendingImpressions: LinkedHashMap<String, AppRequest?> = LinkedHashMap<String, AppRequest?>()
    /**
     * Assigned from showReady's result and read by nearly every callback; while it is non-null,
     * non-banner shows are refused.
     */
    var activeImpression: AdImpressionController? = null
    var impressionCallback: MessageListener? = null
    /**
     * Uses the Main dispatcher, so the template loading launched from showImpression runs on the
     * UI thread.
     */
    private val webViewSettings: CoroutineScope = CoroutineScope(Dispatchers.Main + EmptyCoroutineContext)

    /**
     * Built around this controller and passed to showReady as one of its listener arguments.
     */
    val webViewTimeoutListener: ConfigHolder = ConfigHolder(this)


    override fun onImpressionStart() {
        activeImpression?.onFinish()
    }

    override fun onFailure(msg: String, err: CBError.OooO00o_2) {
        // If there is no active impression or it has no impressionClick, the failure is only
        // logged.
        activeImpression?.impressionClick?.onAdError(msg, err) ?: Logger2.info("Missing impression on impression click failure callback ", null)
    }

    override fun onError(message: CBError.OooO0O0_2) {
        activeImpression?.impressionView?.onError(message)
    }

    override fun onSuccess() {
        activeImpression?.let {
            with(it) {
                val dependency = impressionDependency
                // Reports the current video progress and duration for the location before the
                // click is tracked.
                onProgress(dependency.location, dependency.viewProtocol.videoProgress, dependency.viewProtocol.videoDuration)
                trackClickImpression()
            }
        } ?: Logger2.info("Missing impression on impression click success callback ", null)

    }


    override fun onActivityCreated(activity: CBImpressionActivity) {
        activeImpression?.let {
            // Binds the activity using the impression's current state, then hands the web view
            // container to the activity bridge; with no container, onShow is not called.
            it.bindActivity(it.state, activity)
            it.impressionDependency.viewProtocol.webViewContainer?.let { container -> rendererActivityBridge.onShow(container) }
        } ?: Logger2.error("Cannot display missing impression onActivityIsReadyToDisplay", null)
    }


    override fun onShown() {
        activeImpression?.onDismissed()
        // Clears the controller reference held by nativeBridgeCommand once the impression is
        // dismissed.
        nativeBridgeCommand.impressionController = null
    }

    override fun onSessionReady(event: TrackingEvent) {
        eventTracker.onSessionReady(event)
    }

    override fun onClicked() {
        activeImpression?.impressionDependency?.viewProtocol?.loadContent()
    }

    override fun onActivityStarted() {
        activeImpression?.onStart()
    }

    /** The ad activity pausing pauses the shown impression. */
    override fun onPause() {
        activeImpression?.onFinish()
    }

    override fun onResume() {
        activeImpression?.onResume()
    }


    fun createVisibilityTracker(context: Context) {
        activeImpression?.let { existingImpression ->
            if (!openMeasurementController.measurementManager.isTrackingEnabled()) {
                existingImpression.onShown()
                Logger2.info("Cannot create visibility tracker due to the OM SDK being disabled!", null)
                return
            }
            val dependencies = existingImpression.impressionDependency

            val webContainer = dependencies.viewProtocol.webViewContainer
            // Both the container and its root view are needed as tracker arguments, so a missing
            // one stops here with only an error log.
            if (webContainer == null || webContainer.rootView == null) {
                Logger2.error("Cannot create VisibilityTracker due to missing view!", null)
                return
            }

            val adView = dependencies.viewProtocol.webViewContainer
            adView?.let {
                val rootView = it.rootView
                val multiPurposeCallback = com.applovin.impl.Ooooo0o_2(this, existingImpression)
                // The previous measurement is released before the new tracker is created and
                // stored in viewabilityTracker.
                openMeasurementController.release()
                val activeAdHolder = openMeasurementController.measurementManager.activeAdHolder.get()
                // Falls back to default OmSdkSettings when no active ad holder is set, so
                // thresholds and intervals always have values.
                val omSdkSettings = activeAdHolder?.omSdkSettings ?: OmSdkSettings()
                val traversalLimit = omSdkSettings.traversalLimit
                val minVisibleDips = omSdkSettings.minVisibleDips
                val minVisibleDurationMs = omSdkSettings.minVisibleDurationMs
                val visibilityCheckIntervalMs = omSdkSettings.visibilityCheckIntervalMs
                val viewVisibilityTracker = ViewVisibilityTracker(context, it, rootView, minVisibleDips, minVisibleDurationMs, visibilityCheckIntervalMs, traversalLimit)
                viewVisibilityTracker.listener = multiPurposeCallback
                viewVisibilityTracker.startTracking()
                openMeasurementController.viewabilityTracker = viewVisibilityTracker
            }
        } ?: Logger2.error("Missing impression onImpressionViewCreated", null)
    }

    fun setCallback(event: PlayerEvent?) {
        // A null event is ignored instead of being forwarded to the view protocol.
        event?.let { activeImpression?.impressionDependency?.viewProtocol?.sendWebViewVastOmEvent(it) }
    }

    fun setRenderer(state: PlayerState2?) {
        // A null state returns before the assignment, so the existing video state is kept.
        activeImpression?.impressionDependency?.viewProtocol?.videoState = state ?: return
    }

    fun onVisibilityChanged(visible: Boolean) {
        activeImpression?.run {
            setVisible(visible)
        }
    }

    /** Opens the ad activity for the fullscreen impression that is ready to show. */
    fun showInActivity() = rendererActivityBridge.onReward(this)

    /** Dismisses the shown impression after a click that asked for it. */
    fun closeRenderer() {
        activeImpression?.run {
            onDismiss()
            onDismissed()
        }
    }

    fun reportEvent(type: AdRequestState, error: String) {
        val type1 = adType.name
        // Uses the active impression's location, or "No location" when nothing is shown, so the
        // event is still reported.
        val name = activeImpression?.impressionDependency?.let {
            with(it) {
                location
            }
        } ?: "No location"
        // filterEvent is supplied through the delegation to eventTracker.
        filterEvent(AdMessageEvent(type, error, type1, name, adConfigProvider))
    }

    fun reportShowFailure(session: AppRequest?, error: CBError.OooO0O0_2) {
        impressionCallback?.let {
            val adId = session?.adUnit?.impressionId
            it.onAdShowFailure(adId, error)
        } ?: Logger2.info("Missing AdUnitRendererAdCallback while sending onShowFailure with error: $error", null)
    }

    fun fireVastTrackingEvents(event: String) {
        activeImpression?.let {
            // An empty event name sends nothing; each URL mapped to the event is executed through
            // the view protocol's cacheManager, while null or empty URLs are only logged.
            if (event.isNotEmpty()) {
                val dependency = it.impressionDependency
                val urlsForEvent = dependency.adUnit.events[event]

                urlsForEvent?.forEach { url ->
                    val viewProtocol = dependency.viewProtocol
                    val networkService = viewProtocol.cacheManager
                    if (!url.isNullOrEmpty()) {
                        networkService.execute(viewProtocol.impressionTrackerRequestFactory.invoke(url, viewProtocol))
                        Logger2.info("###### Sending VAST Tracking Event: $url", null)
                    } else {
                        Logger2.info("###### Sending VAST Tracking Event Failed: $url", null)
                    }
                }
            }
        }
    }

    fun reportError(type: AppRequest, error: CBError.OooO0O0_2) {
        reportShowFailure(type, error)
        // The show failure always reaches the callback first; NO_AD_FOUND then returns early and
        // skips the error log.
        if (error == CBError.OooO0O0_2.NO_AD_FOUND) {
            return
        }
        val type1 = adType.name
        val adId = type.adUnit?.adId
        Logger2.error("reportError: adTypeTraits: $type1 reason: cache " + " format: " + "web" + " error: " + error + " adId: " + adId + " appRequest.location: " + type.location, null)
    }

    fun showImpression(session: AppRequest) {
        // Banner requests (bannerData non-null) may go ahead while another impression is active;
        // fullscreen requests are refused.
        if (activeImpression != null && session.bannerData == null) {
            Logger2.error("Fullscreen impression is currently loading.", null)
            return
        }
        // For example, when offline the caller gets INTERNET_UNAVAILABLE_AT_SHOW and no impression
        // is built.
        if (!NetworkUtils.isConnected(reachability.context)) {
            reportShowFailure(session, CBError.OooO0O0_2.INTERNET_UNAVAILABLE_AT_SHOW)
            return
        }
        impressionCallback?.let {
            it.onAdShowRequested(session.adUnit?.impressionId)
        }
        val impression = session.bannerData?.bannerView
        val showResult = impressionBuilder.showReady(session, this, impression, this, this, viewProtocolBuilder, this, webViewTimeoutListener, nativeBridgeCommand, templateLoader)
            .also {
                // activeImpression is assigned even when showResult carries an error, so it holds
                // whatever impression that result returned.
                activeImpression = it.impression
            }
        val error = showResult.error
        if (error != null) {
            reportError(session, error)
            // On error the session's requested flag is cleared and its adUnit dropped after the
            // failure is reported.
            session.requested = false
            session.adUnit = null
        } else {
            // The continuation is cast to a coroutine block and launched on the Main scope to load
            // the template for the built impression.
            webViewSettings.launch(block = TemplateLoadContinuation(showResult.impression, this, session, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun onImpressionRecorded(clickUrl: String?) {
        // Order: mark the impression recorded, notify the callback, signal open measurement, then
        // handle the pending entry.
        activeImpression?.markImpressionRecorded(true)
        impressionCallback?.onAdImpressionRecorded(clickUrl)
        openMeasurementController.signalImpressionEvent()
        pendingImpressions.remove(clickUrl)?.let {
            impressionCallback?.onAdShowSuccess(clickUrl)
            val adFormat = adType.showType
            val builder = endpointRepository.getUrl(adFormat)
            val adId = it.adUnit?.adId
            // Stays -1 unless the current view protocol tracks a video asset
            var isReadyStatus = -1
            val impression = activeImpression
            if (impression != null) {
                val viewProtocol = impression.impressionDependency.viewProtocol
                if (viewProtocol is WebViewAd) {
                    // For example, a WebViewAd replaces the -1 default with its current asset
                    // download state.
                    isReadyStatus = viewProtocol.getAssetDownloadStateNow()
                }
            }
            val name = adType.name
            val endpoint = adConfigProvider
            val location = it.location
            // The request carries the ad id, location, asset status and type name, and goes to the
            // URL looked up for adType.showType.
            adUnitRendererShowRequest.sendShowRequest(builder, AdRequestSettings(adId, location, isReadyStatus, name, endpoint))
        }
    }

}

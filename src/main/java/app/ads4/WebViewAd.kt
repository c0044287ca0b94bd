/*
 * Base class for an ad shown inside a web view container: subclasses create the container and load
 * its content, while this class tracks load time, on-screen geometry, video playback values and
 * open-measurement events. The WebViewJsBridge held in webViewInterface calls back into it, with
 * onStop leading to onWebViewLoaded (screen and view size, then updateViewPosition) and onMessage
 * leading to reportError. Video events go through sendWebViewVastOmEvent, which forwards them to
 * openMeasurementImpressionCallback only for video ads. filterEvent calls made here are delegated
 * to eventTracker.
 */
package app.ads4

import android.content.Context
import ads.config.AdConfigProvider
import com.chartboost.sdk.internal.Model.CBError

abstract class WebViewAd(
    protected open val context: Context,
    open val location: String,
    open val adUnitMType: AdType2,
    open val adTypeName: String,
    open val uiPoster: Scheduler,
    protected val fileCache: FileCache,
    val cacheManager: AdRequestExecutor,
    protected open val webViewCallback: JsEventTracker?,
    open val openMeasurementCallback: AdConfigProvider?,
    open val adId: String?,
    val openMeasurementImpressionCallback: VideoImpressionTracker,
    protected open val impressionTracker: ImpressionController,
    open val webViewTimeoutInterface: Marker2,
    private val eventTracker: SessionFilter
) : SessionFilter by eventTracker {

    /**
     * The default* fields hold the last measured frame of the container; the current* fields are
     * copied from them and fall back to them whenever the container is missing or not yet loaded.
     */
    private var defaultXPos = 0
    private var defaultYPos = 0
    private var defaultRight = 0
    private var defaultBottom = 0
    private var currentXPos = 0
    private var currentYPos = 0
    private var currentRight = 0
    private var currentBottom = 0
    var videoDuration = 0F
    var videoProgress = 0F
    var videoVolume = 0F
    var isActive = true
    var videoState: PlayerState2 = PlayerState2.PLAYING
    var previousStateId = -1
    var webViewContainer: AdWebContainer? = null
    /**
     * Set by WebViewJsBridge.recordLoadTime and subtracted in onWebViewLoaded to log how long
     * loading took.
     */
    var loadStartTime: Long = 0
    var webViewWidth = 0
    var webViewHeight = 0
    var screenWidth = 0
    var screenHeight = 0
    var contentHtml: String? = null
    /**
     * Set true on a successful load and also on any reported error, so the bridge's 15-second
     * timeout check does nothing in either case.
     */
    var webViewLoaded = false

    abstract fun createWebView(context: Context): AdWebContainer?
    abstract fun loadContent()

    open fun onWebViewLoaded() {
        webViewLoaded = true
        // Integer division gives whole seconds, so a 2500 ms load logs 2.
        Logger2.debug(
            "Total web view load response time " + (
                System.currentTimeMillis() - loadStartTime
                ) / 1000
        )
        // Screen size is read before the view frame so both are recorded once loading has
        // finished.
        webViewContainer?.context?.run {
            screenWidth = resources.displayMetrics.widthPixels
            screenHeight = resources.displayMetrics.heightPixels
        }
        webViewContainer?.webView?.run {
            webViewWidth = width
            webViewHeight = height
            updateViewPosition()
        }
    }

    /**
     * Chooses one progress band per call from the position; for a 20 second video the bounds are
     * 5, 10 and 15, so position 12 sends PROGRESS_MIDDLE and position 3 sends nothing.
     */
    fun trackVideoProgress(videoDuration: Float, currentPosition: Float) {
        val quartile = videoDuration / 4
        val middlePoint = videoDuration / 2
        val quartile3 = videoDuration * 3 / 4
        // No record of bands already sent is kept here, so each call inside a band sends that
        // band's event again.
        when {
            currentPosition >= quartile && currentPosition < middlePoint -> {
                sendWebViewVastOmEvent(PlayerEvent.PROGRESS_FIRST)
            }

            currentPosition >= middlePoint && currentPosition < quartile3 -> {
                sendWebViewVastOmEvent(PlayerEvent.PROGRESS_MIDDLE)
            }

            currentPosition >= quartile3 -> {
                sendWebViewVastOmEvent(PlayerEvent.PROGRESS_THIRD)
            }
        }
    }

    fun updateViewPosition() {
        val webViewClient = webViewContainer
        // Until the container exists and has loaded, the current frame reverts to the last
        // measured default frame.
        if (webViewClient == null || !webViewLoaded) {
            currentXPos = defaultXPos
            currentYPos = defaultYPos
            currentRight = defaultRight
            currentBottom = defaultBottom
            return
        }
        // getLocationInWindow fills this array with the window x and y of the view.
        val location = IntArray(2)
        webViewClient.getLocationInWindow(location)
        val top = location[0]
        val left = location[1]
        // Right and bottom add size to the origin: location (100, 200) with a 300 by 50 view gives
        // right 400 and bottom 250.
        val right = webViewClient.width + top
        val bottom = webViewClient.height + left
        defaultXPos = top
        defaultYPos = left
        defaultRight = right
        defaultBottom = bottom
        currentXPos = defaultXPos
        currentYPos = defaultYPos
        currentRight = defaultRight
        currentBottom = defaultBottom
        Logger2.debug("CalculatePosition: defaultXPos: $defaultXPos , currentXPos: $currentXPos")
    }

    /**
     * Builds a WEBVIEW_ERROR with the ad type, location and config, and passes it to the delegated
     * filterEvent before logging.
     */
    fun reportError(error: String) {
        this.filterEvent(
            AdError2(
                name = AdRequestState.Reason.WEBVIEW_ERROR,
                message = error,
                adType = adTypeName,
                location = location,
                adConfig = openMeasurementCallback
            )
        )
        Logger2.error(error)
        // Marking the ad loaded here stops the pending load timeout from raising a second error.
        webViewLoaded = true
        val internalError = CBError.OooO0O0_2.INTERNAL
    }

    /** The download state of the ad's video asset; -1 for an ad without one. */
    open fun getAssetDownloadStateNow(): Int = -1

    /**
     * Sends onForeground and resumes the web view only when both the web view and webViewCallback
     * exist.
     */
    open fun onAppForeground() {
        webViewContainer?.webView?.run {
            webViewCallback?.let {
                it.sendEvent("onForeground", this, location, adTypeName)
                this.onResume()
            }
        }
    }

    /**
     * Mirrors onAppForeground: notifies onBackground and pauses the web view, skipping both if
     * either object is missing.
     */
    open fun onAppBackground() {
        webViewContainer?.webView?.run {
            webViewCallback?.let {
                it.sendEvent("onBackground", this, location, adTypeName)
                this.onPause()
            }
        }
    }

    /**
     * Stops and clears the open-measurement session first, then defers tear-down of the captured
     * container by 1000 ms on uiPoster while the field is cleared at once, so later calls see no
     * container.
     */
    open fun destroyWebView() {
        openMeasurementImpressionCallback.session?.run {
            stopSession()
        } ?: Logger2.debug(missingOmWebViewFor("DestroyWebview"))
        openMeasurementImpressionCallback.session = null
        webViewContainer?.run {
            uiPoster.scheduleDelayed(1000) {
                destroyWebView()
                removeAllViews()
            }
        }
        webViewContainer = null
    }

    fun sendWebViewVastOmEvent(
        event: PlayerEvent,
    ) {
        Logger2.debug("sendWebViewVastOmEvent: ${event.name}")
        // Every event is logged, but for ad types other than VIDEO nothing is forwarded.
        if (adUnitMType !== AdType2.VIDEO) return
        when (event) {
            PlayerEvent.START -> openMeasurementImpressionCallback.notifyVideoStarted(
                videoDuration,
                videoVolume
            )

            // A resume is reported only after a pause, so an unpaused player sends nothing.
            PlayerEvent.RESUME -> if (videoState === PlayerState2.PAUSED) {
                openMeasurementImpressionCallback.notifyVideoResumed()
            }

            PlayerEvent.PAUSE -> openMeasurementImpressionCallback.notifyVideoPaused()
            PlayerEvent.BUFFER_START -> openMeasurementImpressionCallback.notifyVideoBuffer(true)
            PlayerEvent.BUFFER_END -> openMeasurementImpressionCallback.notifyVideoBuffer(false)
            PlayerEvent.PROGRESS_FIRST -> openMeasurementImpressionCallback.notifyVideoProgress(VideoQuartile.FIRST)
            PlayerEvent.PROGRESS_MIDDLE -> openMeasurementImpressionCallback.notifyVideoProgress(VideoQuartile.MIDDLE)
            PlayerEvent.PROGRESS_THIRD -> openMeasurementImpressionCallback.notifyVideoProgress(VideoQuartile.THIRD)
            PlayerEvent.COMPLETE -> openMeasurementImpressionCallback.notifyVideoComplete()
            // A skip is signalled once per session: the ended flag blocks repeats, an errored
            // session is skipped and exceptions are only logged.
            PlayerEvent.SKIP -> openMeasurementImpressionCallback.session?.run {
                try {
                    if (!ended && !hasError) {
                        Logger2.debug("Signal media skipped")
                        getMediaEvents("signalMediaSkipped")?.invoke("skipped")
                        ended = true
                    }
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            } ?: Logger2.debug(missingOmWebViewFor("NotifyVideoSkipped"))

            PlayerEvent.VOLUME_CHANGE -> openMeasurementImpressionCallback.notifyVolumeChanged(videoVolume)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * For example "DestroyWebview" yields "onImpressionDestroyWebview missing om tracker".
     */
    private fun missingOmWebViewFor(methodName: String) =
        "onImpression$methodName missing om tracker"

    val impressionTrackerRequestFactory: (String, SessionFilter) -> ImpressionTracker = { url, client ->
        ImpressionTracker(url, client)
    }

    /**
     * The bridge is built with this during construction, after the properties above have been
     * initialised.
     */
    protected val webViewInterface = WebViewJsBridge(this)

    companion object {
        // Serialises a rectangle as a JSON object with x, y, width and height fields.
        fun buildRectJson(x: Int, y: Int, width: Int, height: Int): String {
            return JsonUtils2.buildJson(
                JsonUtils2.JsonField("x", x),
                JsonUtils2.JsonField("y", y),
                JsonUtils2.JsonField("width", width),
                JsonUtils2.JsonField("height", height)
            ).toString()
        }
    }
}

/*
 * Video ad built on WebViewAd that places a SurfaceView-backed player inside a VideoContainer and
 * relays player callbacks to the web template, the open-measurement tracker and the event filter.
 * createWebView builds the surface, container and MediaController together, and releaseVideoView
 * stops and drops both, after which the safe calls on them do nothing. playVideo and onPause2
 * stamp the times that reportFinish turns into latency. onSeek stores the duration, which is
 * divided by 1000 before it goes to the template or tracker.
 */
package app.ads4

import android.content.Context
import ads.config.AdConfigProvider
import android.view.SurfaceView
import android.view.View
import org.json.JSONObject

internal class VideoAdView(
    context: Context,
    location: String,
    mtype: AdType2,
    adTypeName: String,
    uiPoster: Scheduler,
    fileCache: FileCache,
    templateProxy: JsEventTracker,
    private val videoRepository: OmidBridge2,
    private val videoFilename: String,
    private val adConfig: AdConfigProvider?,
    private val adsVideoPlayerFactory: (Context, SurfaceView, PlaybackCallbacks, Scheduler, FileCache) -> MediaController,
    networkService: AdRequestExecutor,
    private val videoId: String?,
    openMeasurementImpressionCallback: VideoImpressionTracker,
    impressionInterface: ImpressionController,
    private val impressionCallback: ImpressionController,
    webViewTimeoutInterface: Marker2,
    private val nativeBridgeCommand: NativeBridgeCommand,
    private val eventTracker: SessionFilter,
    private val cbWebViewFactory: (Context) -> AdWebView = { AdWebView(it) },
) : WebViewAd(context, location, mtype, adTypeName, uiPoster, fileCache, networkService, templateProxy, adConfig, videoId, openMeasurementImpressionCallback, impressionInterface, webViewTimeoutInterface, eventTracker),
    PlaybackCallbacks {

    // Holds the repository state of the video asset, or 0 when the asset is missing; it is
    // returned by getAssetDownloadStateNow and sent as the message text of finish events.
    private var playerState: Int = 0
    // Stays 0 until onSeek stores it; it is divided by 1000 when sent out, so 15000 goes out as
    // 15.0.
    private var duration: Long = 0L
    // Wall-clock millis set by onPause2; reportFinish(false) treats 0 as not yet set.
    private var displayStartedAt: Long = 0
    private var playStartTime: Long = 0
    private var mediaController: MediaController? = null
    private var videoContainer: VideoContainer? = null

    override fun createWebView(context: Context): AdWebContainer? {
        // Assigned before nativeBridgeCommand is handed to the VideoContainer below.
        nativeBridgeCommand.impressionController = impressionCallback
        Logger2.log("createViewObject()")
        val sv: SurfaceView
        try {
            sv = SurfaceView(context)
        } catch (ex: Exception) {
            // Returns before any container or player is created.
            reportError("Can't instantiate SurfaceView: $ex")
            return null
        }
        // A failed container is reported, but the player below is still created and stored, and
        // null is returned.
        videoContainer = try {
            VideoContainer(
                context,
                videoId,
                webViewInterface,
                impressionCallback,
                nativeBridgeCommand,
                contentHtml,
                sv,
                eventTracker,
                cbWebViewFactory,
            )
        } catch (ex: Exception) {
            reportError("Can't instantiate VideoBase: $ex")
            null
        }

        // initialize player
        val vp: MediaController =
            adsVideoPlayerFactory(context, sv, this, uiPoster, fileCache)

        // The listener is attached only when the repository has a session for the filename;
        // otherwise the player is kept without it.
        videoRepository.getSession(videoFilename)?.let { asset ->
            vp.setListener(asset)
        }
        ?: Logger2.warn("Video asset not found in the repository")

        mediaController = vp
        return videoContainer
    }

    override fun onStart() {
        Logger2.log("onVideoDisplayCompleted")
        // The success event is sent first, then the template gets "videoEnded" and the tracker is
        // told playback completed.
        reportFinish(true)
        webViewCallback?.sendEvent("videoEnded", videoContainer?.webView, location, adTypeName)
        openMeasurementImpressionCallback.notifyVideoComplete()
    }

    override fun onComplete() {
        openMeasurementImpressionCallback.notifyVideoBuffer(false)
    }

    override fun onPause2() {
        Logger2.log("onVideoDisplayStarted")
        Logger2.log("notifyTemplateVideoStarted() duration: $duration")
        // For example, a duration of 15000 goes out as totalDuration 15.0.
        webViewCallback?.sendNativeEvent("videoStarted", JSONObject().apply { put("totalDuration", duration / 1000f) }.toString(), videoContainer?.webView, location, adTypeName)
        displayStartedAt = System.currentTimeMillis()
    }

    override fun destroyWebView() {
        Logger2.log("destroyView()")
        // The player and surface are released before the superclass tears down the rest.
        releaseVideoView()
        super.destroyWebView()
    }

    override fun loadContent() {
        // Passes the container's size to the player, or 0 by 0 when there is no container.
        mediaController?.setSize(
            videoContainer?.width ?: 0,
            videoContainer?.height ?: 0,
        )
    }

    override fun onAppBackground() {
        Logger2.debug("onPause()")
        mediaController?.pause()
        super.onAppBackground()
    }

    private fun releaseVideoView() {
        mediaController?.stop()
        videoContainer?.let { vb ->
            vb.surfaceView?.let { sv ->
                sv.visibility = View.GONE
                // The surface is hidden and detached, and its group is removed from the container;
                // nothing is removed when the container has no surface.
                vb.group.removeView(sv)
                vb.removeView(vb.group)
            }
        }
        // Once both fields are null, later callbacks skip the player and container through their
        // safe calls.
        mediaController = null
        videoContainer = null
    }

    override fun onAppForeground() {
        Logger2.debug("onResume()")
        OmidBridge2.OmidBridgeDefaults.sendDefault(videoRepository, null, false, 1)
        mediaController?.also { mc ->
            (mc as? Dismissible)?.onDismissed()
            mc.play()
        }
        super.onAppForeground()
    }

    fun playVideo() {
        Logger2.log("playVideo()")
        openMeasurementImpressionCallback.notifyStateChanged(PlayerState.FULLSCREEN)
        // The comparison is true only for an existing player that is not playing; a null player
        // takes the resumed branch.
        if (mediaController?.isPlaying == false) {
            openMeasurementImpressionCallback.notifyVideoStarted(duration / 1000f, mediaController?.volume ?: 1f)
        } else {
            openMeasurementImpressionCallback.notifyVideoResumed()
        }
        playStartTime = System.currentTimeMillis()
        mediaController?.play()
    }

    override fun getAssetDownloadStateNow(): Int = playerState

    private fun reportFinish(success: Boolean) {
        if (success) {
            AdMessageEvent(
                AdRequestState.Secondary.FINISH_SUCCESS,
                playerState.toString(),
                adTypeName,
                location,
                adConfig,
            ).apply {
                // For example, display at 5000 ms and play at 3000 ms give a latency of 2000.
                latency = (displayStartedAt - playStartTime).toFloat()
                hasLatency = true
                measureLatency = false
                filterEvent(this)
            }
        } else {
            AdErrorEvent(
                AdRequestState.Secondary.FINISH_FAILURE,
                playerState.toString(),
                adTypeName,
                location,
                adConfig,
            ).apply {
                // Counts from display start when it is set, else from play start; display at 4000
                // and now 6500 give 2500.
                latency = if (displayStartedAt == 0L) {
                    System.currentTimeMillis() - playStartTime
                } else {
                    System.currentTimeMillis() - displayStartedAt
                }.toFloat()
                hasLatency = true
                measureLatency = false
                filterEvent(this)
            }
        }
    }

    override fun onError(error: String) {
        Logger2.log("onVideoDisplayError: $error")
        // The failure event is sent while the timestamps are intact, and the template is notified
        // while the container still exists, before releaseVideoView clears it.
        reportFinish(false)
        webViewCallback?.sendEvent("videoFailed", videoContainer?.webView, location, adTypeName)
        releaseVideoView()
        reportError(error)
    }

    override fun onSeek(position: Long) {
        Logger2.log("onVideoDisplayPrepared ready to receive signal from template, duration: $position")
        Logger2.log("getAssetDownloadStateNow()")
        val asset: VideoAsset? = videoRepository.getSession(videoFilename)
        // The position received here is stored as the total duration, and onWebViewLoaded then
        // signals that the view is ready.
        playerState = if (asset != null) videoRepository.getState(asset) else 0
        duration = position
        onWebViewLoaded()
    }

    override fun onResume2() {
        openMeasurementImpressionCallback.notifyVideoBuffer(true)
    }

    override fun onProgress(position: Long) {
        // For example, 4500 ms becomes 4.5 seconds, sent to the template and passed with the total
        // to trackVideoProgress.
        val current = position / 1000f
        val total = duration / 1000f
        webViewCallback?.sendNativeEvent("playbackTime", JSONObject().apply { put("seconds", current) }.toString(), videoContainer?.webView, location, adTypeName)
        trackVideoProgress(total, current)
    }
}

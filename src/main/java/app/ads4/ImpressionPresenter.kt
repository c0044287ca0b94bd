package app.ads4

import android.view.View
import android.view.ViewGroup
import com.chartboost.sdk.internal.Model.CBError
import com.chartboost.sdk.view.CBImpressionActivity
import java.lang.ref.WeakReference

/**
 * Drives display and dismissal of one impression and holds its ready, visible, clicked and
 * visibility-changed flags.
 */
class ImpressionPresenter(
    private val appRequest: AppRequest,
    private val impressionInterface: WebViewAd,
    private val downloader: DownloadManager,
    hostView: ViewGroup,
    private val adController: ImpressionController,
    private val adUnitController: ImpressionController,
    private val lifecycleHandler: ImpressionController
) : ImpressionInterface {
    private var displayReady = false
    private var impressionVisible = false
    private var dismissHandled = false
    private var visibilityChanged = false
    private var resumePending = false
    private var clickedOrDismissed = false
    /**
     * The host view is held weakly so this presenter does not keep it alive; getHostView returns
     * null once it has been collected.
     */
    private val hostViewRef: WeakReference<ViewGroup> = WeakReference(hostView)

    override fun markReady() {
        displayReady = true
    }

    override fun isVisibilityChanged(): Boolean = visibilityChanged

    override fun markClicked() {
        clickedOrDismissed = true
    }

    override fun isClicked(): Boolean = clickedOrDismissed

    override fun markVisible() {
        impressionVisible = true
    }

    override fun isReady(): Boolean = displayReady

    override fun isVisible(): Boolean = impressionVisible

    override fun getHostView(): ViewGroup? = hostViewRef.get()

    /**
     * With no active impression only an error is logged. Host-view ad types render into the
     * impression's host view, and all others go to the renderer show request.
     */
    override fun onImpressionReadyToBeDisplayed() {
        val impression = adController.activeImpression
        if (impression != null) {
            impression.state = AdEvent.LOADED
            if (impression.dependencies.adTypeTraits.displaysOnHostView) {
                impression.displayOnHostView(impression.impressionInterface.getHostView())
            } else {
                adController.adUnitRendererShowRequest.onImpressionReady(adController)
            }
        } else {
            Logger2.logError("Cannot display missing impression onImpressionReadyToBeDisplayed")
        }
    }

    /**
     * Runs at most once per presenter; later calls return at once.
     */
    override fun dismiss() {
        if (dismissHandled) return
        dismissHandled = true
        // After a click the pending DISMISS_MISSING event is filtered out and timers stop. Without
        // a click the dismiss is reported as an internal display error.
        if (isClicked()) {
            Logger2.log("DISMISS_MISSING event was successfully removed upon dismiss callback")
            adUnitController.filterEvent(AdErrorEvent(
                AdRequestState.Status.DISMISS_MISSING, "", "", "", null
            ))
            adUnitController.activeImpression?.stopTimers()
        } else {
            onDisplayError(CBError.OooO0O0_2.INTERNAL)
        }
        // The skip event, dismiss event and completion are sent on both branches, after any error
        // has been reported.
        impressionInterface.sendVastOmEvent(PlayerEvent.SKIP)
        adUnitController.activeImpression?.let { it.publishDismissEvent(it.state) }
        impressionInterface.impressionController.adUnitRendererShowRequest.onComplete()
        impressionInterface.isActive = true
        impressionInterface.previousStateId = -1
    }

    override fun onImpressionDestroyed() {
        adController.activeImpression?.onDestroy()
        // The request is stored by impression ID for later tracking; with no ID it is not stored
        // and only logged.
        val impressionId = appRequest.adUnit?.impressionId
        impressionId?.let {
            adController.impressionRequests[it] = appRequest
        } ?: Logger2.logError("Unable to store app request because impression ID is missing. Impression tracking will not work.")
        val adType = adController.adType
        // Banners never get the DISMISS_MISSING event here.
        if (adType != AdType.Banner) {
            adController.trackEvent(
                TrackedEvent(
                    AdRequestState.Status.DISMISS_MISSING,
                    "dismiss_missing due to ad not finished",
                    adType.name,
                    appRequest.location,
                    adController.mediation
                )
            )
        }
        // Tracking runs only if the interface was marked ready, and it still runs when the ID is
        // null.
        if (adController.activeImpression?.impressionInterface?.isReady() == true) {
            adController.trackImpression(impressionId)
        }
    }

    override fun onStart() {
        lifecycleHandler.setRenderer(false)
    }

    override fun onResume() {
        lifecycleHandler.setRenderer(false)
        // Only a pause that destroyed the web view triggers onAppForeground. Clearing the flag
        // first makes repeated resumes do nothing.
        if (resumePending) {
            resumePending = false
            impressionInterface.onAppForeground()
        }
    }

    /**
     * Sets the clicked flag, so a later dismiss takes the clicked branch and does not report a
     * second error.
     */
    override fun onDisplayError(error: CBError.OooO0O0_2) {
        clickedOrDismissed = true
        adController.reportError(appRequest, error)
        // IMPRESSION_ALREADY_VISIBLE keeps the request's ad unit. Every other error clears it and
        // marks the request unfinished.
        if (error != CBError.OooO0O0_2.IMPRESSION_ALREADY_VISIBLE) {
            appRequest.isFinished = false
            appRequest.adUnit = null
        }
        adController.openMeasurementController.stop()
        adController.trackError(
            AdError2(
                AdRequestState.Status.UNEXPECTED_DISMISS_ERROR,
                "",
                adController.adType.name,
                appRequest.location,
                adController.mediation
            )
        )
        adController.adUnitRendererShowRequest.onFailure()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        visibilityChanged = true
    }

    fun onImpressionViewCreated(hostView: ViewGroup, adView: View) {
        adUnitController.activeImpression?.state = AdEvent.DISPLAYED
        impressionInterface.webViewContainer?.context?.let {
            adController.createVisibilityTracker(it)
        } ?: Logger2.logError("Missing context on onImpressionViewCreated")

        hostView.addView(adView)

        // Pause the downloader while the impression is shown
        synchronized(downloader) {
            // Holding the downloader's lock keeps its state, queue and active download consistent
            // while they change. State 4 is logged as paused and 3 as pausing.
            if (downloader.state == 1) {
                Logger2.log("Change state to PAUSED")
                downloader.state = 4
            } else if (downloader.state == 2) {
                // A pausable download goes back on the pending queue so it can restart later. One
                // that cannot pause keeps running and is only marked pausing.
                if (downloader.activeDownload.isPausable()) {
                    downloader.pendingQueue.add(downloader.activeDownload.request)
                    downloader.activeDownload = null
                    Logger2.log("Change state to PAUSED")
                    downloader.state = 4
                } else Logger2.log("Change state to PAUSING").also {
                    downloader.state = 3
                }
            }
        }
    }

    override fun pauseImpression() {
        // The web view is destroyed only once until the next resume clears the flag.
        if (!resumePending) {
            resumePending = true
            impressionInterface.destroyWebView()
        }
    }

    override fun displayOnHostView(hostView: ViewGroup?) {
        try {
            hostView?.let {
                // Create the view if it does not exist yet
                val creationError = if (impressionInterface.webViewContainer == null) {
                    // A host view without a context cannot create the web view, which is reported
                    // as ERROR_CREATING_VIEW.
                    if (hostView.context == null) {
                        CBError.OooO0O0_2.ERROR_CREATING_VIEW
                    } else {
                        impressionInterface.webViewContainer = impressionInterface.createWebView(hostView.context)
                        null
                    }
                } else {
                    null
                }

                creationError?.let {
                    Logger2.logError("displayOnHostView tryCreatingViewOnHostView error $it")

                    onDisplayError(it)
                    return
                }

                impressionInterface.webViewContainer?.let {
                    onImpressionViewCreated(
                        hostView = hostView,
                        adView = it
                    )
                } ?: run {
                    Logger2.logError("Cannot display on host because view was not created!")
                    onDisplayError(CBError.OooO0O0_2.ERROR_CREATING_VIEW)
                }
                // Returning here keeps the null-host error below from also running.
                return
            }

            Logger2.logError("Cannot display on host because it is null!")
            onDisplayError(CBError.OooO0O0_2.ERROR_DISPLAYING_VIEW)
        } catch (e: Exception) {
            // Any exception while creating or attaching the view is reported as
            // ERROR_CREATING_VIEW.
            Logger2.logError("displayOnHostView e", e)
            onDisplayError(CBError.OooO0O0_2.ERROR_CREATING_VIEW)
        }
    }

    override fun displayOnActivity(state: AdEvent, activity: CBImpressionActivity) {
        // In the LOADING state nothing is created and only a log line is written.
        if (state != AdEvent.LOADING) {
            adUnitController.activeImpression?.state = AdEvent.DISPLAYED
            try {
                if (impressionInterface.webViewContainer == null) {
                    impressionInterface.webViewContainer = impressionInterface.createWebView(activity.applicationContext)
                }
                impressionInterface.impressionController.createVisibilityTracker(impressionInterface.context)
            } catch (e: Exception) {
                Logger2.logError("Cannot create view in protocol", e)
                onDisplayError(CBError.OooO0O0_2.ERROR_CREATING_VIEW)
                return
            }

            Logger2.logInfo("Displaying the impression")
        } else {
            Logger2.log("displayOnActivity invalid state: $state")
        }
    }
}

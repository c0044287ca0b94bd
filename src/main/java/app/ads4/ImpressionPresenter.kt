/*
 * Drives one ad impression through template ready, display, pause and resume, dismissal and
 * destruction, and forwards ImpressionView callbacks to its own methods. Banners are added to a
 * weakly held host view, and other ad types go through an activity. The flag fields record
 * progress and guard one-time steps, so repeated dismiss or pause calls do nothing. Errors go
 * through onDisplayError, which reports them, may clear the request and records an
 * UNEXPECTED_DISMISS_ERROR event. While the ad view is shown, the shared downloader is paused
 * under its own lock.
 */
package app.ads4

import android.view.View
import android.view.ViewGroup
import com.chartboost.sdk.internal.Model.CBError
import com.chartboost.sdk.view.CBImpressionActivity
import java.lang.ref.WeakReference

class ImpressionPresenter(
    private val appRequest: AppRequest,
    private val impressionInterface: WebViewAd,
    private val downloader: DownloadManager,
    hostView: ViewGroup?,
    private val adController: ImpressionController,
    private val adUnitController: ImpressionController,
    private val lifecycleHandler: ImpressionController
) : ImpressionView {
    private var displayReady = false
    private var impressionVisible = false
    private var dismissHandled = false
    private var visibilityChanged = false
    /**
     * Set by pauseImpression and cleared by onResume, so each pause leads to at most one
     * onAppForeground call.
     */
    private var resumePending = false
    /**
     * Set both by a click and by any display error, so dismiss treats either one the same way.
     */
    private var clickedOrDismissed = false
    /**
     * Held weakly, so getHostView can return null once the host is collected, and
     * displayOnHostView then reports ERROR_DISPLAYING_VIEW.
     */
    private val hostViewRef: WeakReference<ViewGroup?> = WeakReference(hostView)

    override fun bindActivity(state: AdEvent, activity: CBImpressionActivity) = displayOnActivity(state, activity)

    override fun onFinish() = pauseImpression()

    override fun onShown() = markVisible()

    override fun onDismissed() = onImpressionDestroyed()

    /**
     * A false value is ignored, so it never clears visibility.
     */
    override fun markImpressionRecorded(recorded: Boolean) {
        if (recorded) markVisible()
    }

    override fun setVisible(visible: Boolean) = onVisibilityChanged(visible)

    override fun isLoaded(): Boolean = isReady()

    override fun onError(error: CBError.OooO0O0_2) = onDisplayError(error)

    fun markReady() {
        displayReady = true
    }

    fun isVisibilityChanged(): Boolean = visibilityChanged

    fun markClicked() {
        clickedOrDismissed = true
    }

    fun isClicked(): Boolean = clickedOrDismissed

    fun markVisible() {
        impressionVisible = true
    }

    fun isReady(): Boolean = displayReady

    override fun isVisible(): Boolean = impressionVisible

    fun getHostView(): ViewGroup? = hostViewRef.get()

    /**
     * Marks the impression as loaded and ready before display. Without an active impression, the
     * event is only logged.
     */
    override fun onTemplateReady() {
        val impression = adController.activeImpression
        if (impression != null) {
            impression.state = AdEvent.LOADED
            markReady()
            if (impression.impressionDependency.adTypeTraits is AdType.Banner) {
                displayOnHostView(getHostView())
            } else {
                adController.showInActivity()
            }
        } else {
            Logger2.logError("Cannot display missing impression onImpressionReadyToBeDisplayed")
        }
    }

    /**
     * The dismissHandled flag makes every later call return at once. For example, a display error
     * sets the click flag, so a dismiss that follows filters DISMISS_MISSING instead of raising a
     * second INTERNAL error.
     */
    fun dismiss() {
        if (dismissHandled) return
        dismissHandled = true
        // After a click the pending DISMISS_MISSING event is filtered out. Without
        // a click the dismiss is reported as an internal display error.
        if (isClicked()) {
            Logger2.log("DISMISS_MISSING event was successfully removed upon dismiss callback")
            adUnitController.filterEvent(AdErrorEvent(
                AdRequestState.Status.DISMISS_MISSING, "", "", "", null
            ))
        } else {
            onDisplayError(CBError.OooO0O0_2.INTERNAL)
        }
        impressionInterface.sendWebViewVastOmEvent(PlayerEvent.SKIP)
        adUnitController.activeImpression?.let { it.onEvent(it.state) }
        adUnitController.activeImpression?.onStop()
        impressionInterface.isActive = true
        impressionInterface.previousStateId = -1
    }

    fun onImpressionDestroyed() {
        impressionInterface.destroyWebView()
        // The request is stored under its impression ID for later tracking; without an ID it is
        // not stored and the failure is only logged.
        val impressionId = appRequest.adUnit?.impressionId
        impressionId?.let {
            adController.pendingImpressions[it] = appRequest
        } ?: Logger2.logError("Unable to store app request because impression ID is missing. Impression tracking will not work.")
        val adType = adController.adType
        // Banners skip the DISMISS_MISSING event, and onImpressionRecorded is called only once
        // markReady has run.
        if (adType !is AdType.Banner) {
            adController.filterEvent(
                AdError2(
                    AdRequestState.Status.DISMISS_MISSING,
                    "dismiss_missing due to ad not finished",
                    adType.name,
                    appRequest.location,
                    adController.adConfigProvider
                )
            )
        }
        if (isReady()) {
            adController.onImpressionRecorded(impressionId)
        }
    }

    override fun onStart() {
        lifecycleHandler.setRenderer(PlayerState2.PLAYING)
    }

    override fun onResume() {
        lifecycleHandler.setRenderer(PlayerState2.PLAYING)
        if (resumePending) {
            resumePending = false
            impressionInterface.onAppForeground()
        }
    }

    /**
     * Every error sets the click flag first, so a later dismiss will not report INTERNAL again.
     */
    fun onDisplayError(error: CBError.OooO0O0_2) {
        clickedOrDismissed = true
        adController.reportError(appRequest, error)
        // For IMPRESSION_ALREADY_VISIBLE the request keeps its ad unit and requested flag; every
        // other error clears both.
        if (error != CBError.OooO0O0_2.IMPRESSION_ALREADY_VISIBLE) {
            appRequest.requested = false
            appRequest.adUnit = null
        }
        adController.openMeasurementController.finish()
        adController.filterEvent(
            AdError2(
                AdRequestState.Status.UNEXPECTED_DISMISS_ERROR,
                "",
                adController.adType.name,
                appRequest.location,
                adController.adConfigProvider
            )
        )
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        visibilityChanged = true
    }

    fun onImpressionViewCreated(hostView: ViewGroup, adView: View) {
        adUnitController.activeImpression?.state = AdEvent.DISPLAYED
        impressionInterface.webViewContainer?.context?.let {
            adController.createVisibilityTracker(it)
        } ?: Logger2.logError("Missing context on onImpressionViewCreated")

        // The ad view is attached before the downloader is paused, and the lock stops other users
        // of the downloader from changing its state in between.
        hostView.addView(adView)

        // Pause the downloader while the impression is shown
        synchronized(downloader) {
            // The log texts tie state 4 to paused and 3 to pausing. From state 2 the active
            // download is cancelled if possible and its config queued again; if cancelling fails,
            // only the state changes. Other states are left as they are.
            if (downloader.state == 1) {
                Logger2.log("Change state to PAUSED")
                downloader.state = 4
            } else if (downloader.state == 2) {
                if (downloader.activeDownload.tryCancel()) {
                    downloader.pendingQueue.add(downloader.activeDownload.config)
                    downloader.activeDownload = null
                    Logger2.log("Change state to PAUSED")
                    downloader.state = 4
                } else Logger2.log("Change state to PAUSING").also {
                    downloader.state = 3
                }
            }
        }
    }

    fun pauseImpression() {
        // Only the first call after a resume destroys the web view; repeat calls do nothing until
        // onResume clears the flag.
        if (!resumePending) {
            resumePending = true
            impressionInterface.destroyWebView()
        }
    }

    fun displayOnHostView(hostView: ViewGroup?) {
        try {
            hostView?.let {
                // Create the view if it does not exist yet
                val creationError = if (impressionInterface.webViewContainer == null) {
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
                    // This return exits displayOnHostView itself, not just the let block, so no
                    // view is attached after an error.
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
                return
            }

            Logger2.logError("Cannot display on host because it is null!")
            onDisplayError(CBError.OooO0O0_2.ERROR_DISPLAYING_VIEW)
        } catch (e: Exception) {
            Logger2.logError("displayOnHostView e", e)
            // Any exception while creating or attaching the view is reported as
            // ERROR_CREATING_VIEW.
            onDisplayError(CBError.OooO0O0_2.ERROR_CREATING_VIEW)
        }
    }

    fun displayOnActivity(state: AdEvent, activity: CBImpressionActivity) {
        // A LOADING state is only logged. Other states mark the impression displayed and create
        // the web view with the application context, while the visibility tracker gets the
        // activity itself.
        if (state != AdEvent.LOADING) {
            adUnitController.activeImpression?.state = AdEvent.DISPLAYED
            try {
                if (impressionInterface.webViewContainer == null) {
                    impressionInterface.webViewContainer = impressionInterface.createWebView(activity.applicationContext)
                }
                adController.createVisibilityTracker(activity)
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

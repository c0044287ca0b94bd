/*
 * Handles renderer callbacks for one shown ad and passes each SessionFilter call unchanged to
 * eventTracker. On onEvent it resets the player state to NORMAL, tears down the impression held by
 * adContainerBackup, and reports an error if the state was LOADING. It then clears appRequest in
 * every case and finishes adContainer's open-measurement controller. adContainer receives stop
 * notifications and measurement calls, while adContainerBackup holds the impression being cleared.
 */
package app.ads4

class AdImpressionHandler(val adUnit: AdUnit, val location: String, val adType: AdType, val adContainer: ImpressionController, val adContainerBackup: ImpressionController, val appRequest: AppRequest, val downloader: DownloadManager, val openMeasurementImpressionCallback: VideoImpressionTracker, val eventTracker: SessionFilter) : Renderer, SessionFilter {
    override fun filterResource(event: TrackingConfig): TrackingConfig = eventTracker.filterResource(event)
    override fun filterState(event: Payload): Payload = eventTracker.filterState(event)
    override fun filterRequest(event: TrackingEvent): TrackingEvent = eventTracker.filterRequest(event)
    override fun filterResponse(event: TrackingEvent): TrackingEvent = eventTracker.filterResponse(event)
    override fun filterEvent(event: TrackingEvent): TrackingEvent {
        return eventTracker.filterEvent(event)
    }

    /**
     * The state is reset and the web view destroyed before the references are dropped, since the
     * impression is unreachable afterwards; downloader.onResume() still runs when no impression is
     * active.
     */
    fun removeImpression() {
        Logger2.log("Removing impression", null)
        val state = adContainerBackup.activeImpression
        if (state != null) {
            state.state = AdEvent.NONE
        }
        state?.impressionDependency?.viewProtocol?.destroyWebView()
        adContainerBackup.activeImpression = null
        adContainerBackup.impressionCallback = null
        downloader.onResume()
    }

    override fun onPrepared() = Unit
    override fun onStop() {
        adContainer.impressionCallback?.onMessage(adUnit.impressionId)
        adContainer.openMeasurementController.finish()
    }

    override fun onEvent(state: AdEvent) {
        openMeasurementImpressionCallback.notifyStateChanged(PlayerState.NORMAL)
        when (state) {
            AdEvent.LOADED -> {
                Logger2.log("Dismissing impression", null)
                adContainerBackup.activeImpression?.state = AdEvent.DISMISSING
                removeImpression()
            }
            AdEvent.LOADING -> {
                removeImpression()
                // Closing while still LOADING means the template never showed, so an error naming
                // the ad type and location goes through filterEvent to eventTracker.
                filterEvent(AdError2(AdRequestState.ErrorType.CLOSE_BEFORE_TEMPLATE_SHOW_ERROR, "onClose with state Loaded", adType.name, location))
            }
            else -> Unit
        }
        // The request is no longer in use once the impression is closed
        appRequest.requested = false
        appRequest.adUnit = null
        adContainer.openMeasurementController.finish()
    }

    override fun onEventReceived(type: String, location: String) {
        eventTracker.onEventReceived(type, location)
    }

    override fun onSessionReady(event: TrackingEvent) {
        eventTracker.onSessionReady(event)
    }
}

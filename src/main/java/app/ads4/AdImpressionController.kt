/*
 * Represents one impression: it implements four callback interfaces by delegating each one to the
 * matching constructor argument, and it adds two guarded reports. Each guard reads a count on the
 * shared impression counter, fires the delegated callback, then increments the count, so a report
 * fires only while its count is at most 1.
 */
package app.ads4

/**
 * Forwards impression callbacks to the given delegates and counts completion and tracking reports.
 */
class AdImpressionController(
    val impressionDependency: ImpressionDependency,
    val impressionClick: AdCallbacks,
    val impressionDismiss: Renderer,
    val impressionComplete: TrackingListener,
    val impressionView: ImpressionView,
) : AdCallbacks by impressionClick, Renderer by impressionDismiss, TrackingListener by impressionComplete, ImpressionView by impressionView {

    /**
     * Starts at LOADING, and nothing in this class changes it.
     */
    var state: AdEvent = AdEvent.LOADING

    fun trackImpression() {
        // If the counter starts at 0, onComplete runs on the first two calls and is skipped from
        // the third call on.
        if (impressionDependency.impressionCounter.impressionNotifyDidCompleteAdPlayCount <= 1) {
            onComplete()
            impressionDependency.impressionCounter.impressionNotifyDidCompleteAdPlayCount++
        }
    }

    fun trackClickImpression() {
        if (impressionDependency.impressionCounter.impressionSendVideoCompleteRequestPlayCount <= 1) {
            // Reports the location, the current progress and the total duration, all read from the
            // dependency's view protocol.
            onTrack(
                impressionDependency.location,
                impressionDependency.viewProtocol.videoProgress,
                impressionDependency.viewProtocol.videoDuration
            )
            impressionDependency.impressionCounter.impressionSendVideoCompleteRequestPlayCount++
        }
    }

    // Forwards the given visibility to the impression view.
    override fun setVisible(visible: Boolean) {
        impressionView.setVisible(visible)
    }
}

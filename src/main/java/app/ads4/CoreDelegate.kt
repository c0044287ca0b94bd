package app.ads4

internal object CoreDelegate : SessionFilter {
    // Every call is forwarded to the filter provided by the dependency container
    private val delegate: SessionFilter = DependencyContainer.sdkContext.trackingComponent.getTracker()

    override fun filterRequest(event: TrackingEvent): TrackingEvent = delegate.filterRequest(event)
    override fun filterResponse(event: TrackingEvent): TrackingEvent = delegate.filterResponse(event)
    override fun filterResource(event: TrackingConfig): TrackingConfig = delegate.filterResource(event)
    override fun filterEvent(event: TrackingEvent): TrackingEvent = delegate.filterEvent(event)
    override fun filterState(event: Payload): Payload = delegate.filterState(event)
    override fun onSessionReady(event: TrackingEvent) = delegate.onSessionReady(event)
    override fun onEventReceived(type: String, location: String) = delegate.onEventReceived(type, location)

    /**
     * Puts a handler in front of the app's default one: an uncaught exception is logged, then
     * passed on to the previous handler. A second call keeps the handler already in place.
     */
    fun setCustomUncaughtExceptionHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is SdkExceptionHandler) return
        Thread.setDefaultUncaughtExceptionHandler(SdkExceptionHandler(previous))
    }

    private class SdkExceptionHandler(private val previous: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            Logger2.error("Uncaught exception in ${thread.name}", throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}

package app.ads4

/**
 * The SDK's tracking component. Its tracker logs each event and payload it is handed and passes it
 * on unchanged; nothing is sent.
 */
class TrackingComponentImpl(
    private val androidComponentInit: Lazy<ComponentProvider>,
    private val secondaryComponentInit: Lazy<ComponentProvider2>,
    private val setupComponentInit: Lazy<*>,
) : ArgsProvider {
    private val tracker = object : SessionFilter {
        override fun filterEvent(event: TrackingEvent?): TrackingEvent? = event.also { Logger2.d("Track: $it") }
        override fun filterResource(config: TrackingConfig?): TrackingConfig? = config
        override fun filterRequest(event: TrackingEvent?): TrackingEvent? = event
        override fun filterResponse(event: TrackingEvent?): TrackingEvent? = event
        override fun filterState(payload: Payload?): Payload? = payload
        override fun onEventReceived(key: String?, value: String?) = Logger2.d("Event: $key $value")
        override fun onSessionReady(event: TrackingEvent?) = Unit
    }

    override fun getTracker(): SessionFilter = tracker
}

package app.ads.config

import app.ads4.DependencyContainer
import app.ads4.AdError2
import app.ads4.Payload as AdLoadEvent
import app.ads4.AdRequestState
import app.ads4.SessionFilter
import app.ads4.TrackingConfig
import app.ads4.TrackingEvent

/**
 * An abstract base class for configuration settings. This class acts as a configuration
 * setting with a key and a value, but also serves as a [SessionFilter].
 *
 * Provides a direct, delegating implementation of the [SessionFilter] interface,
 * meaning the engine can apply its own default filtering logic to all event types.
 */
abstract class SettingBase : KeyedProvider, SessionFilter {

    /**
     * The delegate [SessionFilter] instance to which all filter methods are forwarded.
     */
    private val delegate: SessionFilter = DependencyContainer.sdkContext.trackingComponent.getTracker()

    /** The key for this setting. */
    var key: String = ""

    /** The value of this setting. */
    var value: Any = ""

    /** Provides the title for this setting, which is the same as its key. */
    override fun getTitle(): String = key

    /**
     * Reports a creation error event and prints the stack trace of the error.
     */
    fun reportError(info: String?) {
        // The thrown exception is caught at once. Its only effect is a printed stack trace
        // pointing here.
        try {
            // A null info is sent as "no message". The result of filterEvent is discarded.
            filterEvent(AdError2(AdRequestState.ErrorType.CREATION_ERROR, info ?:"no message","",""))
            // With a null info, this exception has a null message.
            throw Exception(info)
        } catch (e: Exception) {
            // This also catches any Exception thrown by filterEvent, so reportError never passes
            // one to its caller.
            e.printStackTrace()
        }
    }

    // SessionFilter Delegation Implementation

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun filterResponse(event: TrackingEvent): TrackingEvent = delegate.filterResponse(event)

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun filterState(event: AdLoadEvent): AdLoadEvent = delegate.filterState(event)

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun filterRequest(request: TrackingEvent): TrackingEvent = delegate.filterRequest(request)

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun onEventReceived(type: String, location: String) = delegate.onEventReceived(type, location)

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun filterEvent(event: TrackingEvent): TrackingEvent = delegate.filterEvent(event)

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun onSessionReady(event: TrackingEvent) = delegate.onSessionReady(event)

    /**
     * Delegates to the underlying [SessionFilter]'s implementation.
     */
    override fun filterResource(resource: TrackingConfig): TrackingConfig = delegate.filterResource(resource)
}

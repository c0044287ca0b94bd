package action

import android.os.Bundle
import app.eventlog.EventLogger
import remote.market.analytics.AnalyticsManager

/**
 * The sink of the ad events: each one goes to the app's analytics and to its event history.
 */
object AnalyticsHolder {

    /** This sink, for the callers that reach it as an optional logger. */
    @JvmStatic
    val analytics: AnalyticsHolder?
        get() = this

    @JvmStatic
    val eventLogger: AnalyticsHolder?
        get() = this

    @JvmStatic
    val logger: AnalyticsHolder?
        get() = this

    @JvmStatic
    fun logEvent(bundle: Bundle, eventName: String) {
        AnalyticsManager.logEvent(eventName, bundle)
        EventLogger.logEvent(bundle, eventName)
    }

    @JvmStatic
    fun logBundleEvent(bundle: Bundle, eventName: String) = logEvent(bundle, eventName)
}

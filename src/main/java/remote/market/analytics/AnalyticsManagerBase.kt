package remote.market.analytics

import android.os.Bundle

/**
 * One analytics backend, such as AnalyticsManagerGP; AnalyticsManager hands every call to it.
 */
abstract class AnalyticsManagerBase {
    abstract fun logEvent(eventName: String, bundle: Bundle?)

    abstract fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean
}

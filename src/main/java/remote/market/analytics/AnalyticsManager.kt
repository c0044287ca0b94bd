package remote.market.analytics

import android.os.Bundle
import remote.market.google.analytics.AnalyticsManagerGP

/**
 * The app's analytics entry point; the Google Play backend is built on first use.
 */
object AnalyticsManager {
    private val manager: AnalyticsManagerBase by lazy { AnalyticsManagerGP() }

    fun logEvent(eventName: String, bundle: Bundle?) {
        manager.logEvent(eventName, bundle)
    }

    fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean {
        return manager.uploadGDPRPurposeConsentString(purposeConsents)
    }
}

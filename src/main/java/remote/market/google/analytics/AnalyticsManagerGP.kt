/*
 * Sends analytics events and consent settings to Firebase Analytics through the
 * AnalyticsManagerBase contract. The Firebase instance is taken once at construction. logEvent
 * passes events through, with an empty Bundle in place of null, and uploadGDPRPurposeConsentString
 * turns a string of purpose-consent digits into Firebase consent statuses.
 */
package remote.market.google.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import remote.market.analytics.AnalyticsManagerBase

class AnalyticsManagerGP:AnalyticsManagerBase() {
    private var firebaseAnalytics: FirebaseAnalytics
    init {
        firebaseAnalytics = Firebase.analytics
    }

    override fun logEvent(eventName: String, bundle: Bundle?) {
        val targetBundle = bundle ?: Bundle()
        firebaseAnalytics.logEvent(eventName, targetBundle)
    }

    override fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean {
        // An empty string sets no consent and returns false; any other input sets all four consent
        // types and returns true.
        if (purposeConsents.isEmpty()) return false
        val consentMap: MutableMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> = HashMap()

        // each character is the consent flag of one purpose, purpose id = index + 1
        val storage: Boolean = ('1' == purposeConsents[0])
        // Missing positions count as not consented: for "11", storage is granted but
        // personalization, ads selection and user data scope are all false.
        val personalization: Boolean = (purposeConsents.length >= 3 && '1' == purposeConsents[2])
        val adsSelection: Boolean = (purposeConsents.length >= 4 && '1' == purposeConsents[3])
        val isUserDataScope: Boolean = (purposeConsents.length >= 7 && '1' == purposeConsents[6])

        consentMap[FirebaseAnalytics.ConsentType.AD_STORAGE] =
            if (storage) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        consentMap[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] =
            if (storage) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

        // Needs purposes 3 and 4 together: "1011" grants ad personalization, while "1010" denies
        // it.
        consentMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] =
            if (personalization && adsSelection) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

        // Needs purposes 1 and 7: "1000001" grants user data, while "0000001" denies it because
        // storage is off.
        consentMap[FirebaseAnalytics.ConsentType.AD_USER_DATA] =
            if (storage && isUserDataScope) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

        // pass the consent map to FirebaseAnalytics
        firebaseAnalytics.setConsent(consentMap)
        return true
    }
}

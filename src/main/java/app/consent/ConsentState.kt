/*
 * Holds the consent objects, two flags and a request start time, all shared by the consent code.
 * reportGdprResult turns a result code and the time elapsed since requestStartTime into one named
 * event. It sends that event to both AnalyticsManager and EventLogger.
 */
package app.consent

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.dalvevan.universal.remote.UniversalApplication
import bundles.BundleFactory
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import app.eventlog.EventLogger
import kotlin.math.ceil
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

object ConsentState {
    var consentInformation: ConsentInformation? = null
    var consentForm: ConsentForm? = null
    var gdprFlagOne = false
    var gdprFlagTwo = false
    // The app's default preferences, where the consent form stores the IABTCF_ keys.
    val appDefaultSP: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(UniversalApplication.getInstance()) }

    /**
     * -1 marks that no timing has started, and reportGdprResult logs nothing while this value is
     * zero or below.
     */
    var requestStartTime: Long = -1L

    fun reportGdprResult(result: Int) {
        if (requestStartTime > 0) {
            val timeDuration =
                ceil((System.currentTimeMillis() - requestStartTime) * 1.0 / 1000).toInt()
            val event = when (result) {
                1 -> "gdpr_request_success_loading_success"
                2 -> "gdpr_request_failed"
                3 -> "gdpr_request_success_no_gdpr_failed"
                4 -> "gdpr_request_success_loading_failed"
                else -> ""
            }
            if (event.isNotEmpty()) {
                val bundle = BundleFactory.create(KeyValuePair("duration", timeDuration))
                AnalyticsManager.logEvent(event, bundle)
                EventLogger.logEvent(bundle, event)
            }
        }
    }
}

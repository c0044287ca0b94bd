/*
 * Sets up analytics once, then forwards named events with a parameter bundle to a shared logger.
 * initAnalytics must run first: it initializes OooOOO_2 and the OooOO0O_2 setting, starts
 * AppTracker and creates appEventsLogger. Until then, logEvent, logAdImpression and logPurchase
 * drop their events, because the logger is still null.
 */
package app.consent

import android.app.Application
import android.os.Bundle
import app.guard.ClassLoadChecker
import app.tracking.AppTracker
import com.dalvevan.universal.remote.UniversalApplication
import com.facebook.OooO0OO_2
import com.facebook.OooOO0O_2
import com.facebook.appevents.OooOO0o_2
import com.facebook.appevents.OooOOO_2

object AnalyticsHelper {
    @JvmField
    var appEventsLogger: OooOO0o_2? = null

    @JvmStatic
    fun initAnalytics(application: UniversalApplication) {
        OooOOO_2.OooO00o_2.OooO0O0(application, null)
        // Enables the SDK setting and stores or initializes it, unless the class is flagged.
        if (!ClassLoadChecker.isFlagged(OooOO0O_2::class.java)) {
            try {
                val setting = OooOO0O_2.OooO0o
                setting.OooO0OO = true
                setting.OooO0Oo = System.currentTimeMillis()
                if (OooOO0O_2.OooO0OO.get()) {
                    OooOO0O_2.OooO00o.OooOOO0(setting)
                } else {
                    OooOO0O_2.OooO00o.OooO0o0()
                }
            } catch (e: Throwable) {
                // Failures are handed to ClassLoadChecker instead of being thrown, so AppTracker
                // and the logger below are still set up.
                ClassLoadChecker.handleThrowable(OooOO0O_2::class.java, e)
            }
        }
        AppTracker.start(OooO0OO_2.OooO00o() as Application, OooO0OO_2.OooO0O0())
        appEventsLogger = OooOO0o_2(application)
    }

    @JvmStatic
    fun logAdImpression() {
        logEvent(null as Bundle?, "ad_impression")
    }

    @JvmStatic
    fun logEvent(bundle: Bundle?, eventName: String) {
        var safeBundle: Bundle? = bundle
        // A null bundle is replaced by an empty one, so the logger always receives a non-null
        // Bundle.
        if (safeBundle == null) {
            safeBundle = Bundle()
        }
        if (appEventsLogger != null) {
            val appEventsLogger = appEventsLogger
            appEventsLogger!!.OooO00o(eventName, safeBundle)
        }
    }

    @JvmStatic
    fun logPurchase(currency: String, revenue: String) {
        val bundle = Bundle()
        // Both values are stored as strings, so the revenue is passed through without being
        // parsed.
        bundle.putString("fb_currency", currency)
        bundle.putString("fb_content_price", revenue)
        logEvent(bundle, "universal_remote_in_app_purchase")
    }
}

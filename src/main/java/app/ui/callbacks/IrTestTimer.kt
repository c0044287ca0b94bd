/*
 * Counts down 3.3 seconds on the infrared test screen, ticking about every 0.9 seconds to show the
 * whole seconds left, then logs an auto-advance event for step 1 or 2 and calls navigateByStep.
 */
package app.ui.callbacks

import android.os.Bundle
import android.os.CountDownTimer
import com.dalvevan.universal.remote.ui.InfraredTestActivity
import app.eventlog.EventLogger
import remote.market.analytics.AnalyticsManager

class IrTestTimer(private val activity: InfraredTestActivity) : CountDownTimer(3300L, 900L) {

    override fun onTick(millis: Long) {
        // Integer division truncates, so 2400 ms remaining shows 2 and 600 ms shows 0.
        val secondsRemaining = (millis / 1000).toInt()
        activity.updateActionText(secondsRemaining)
    }

    override fun onFinish() {
        val stepId = activity.currentStep
        if (stepId == 1) {
            val params = Bundle()
            AnalyticsManager.logEvent("ir_test_auto_select_page", params)
            EventLogger.logEvent(params, "ir_test_auto_select_page")
        } else if (stepId == 2) {
            val params2 = Bundle()
            AnalyticsManager.logEvent("ir_test_auto_search_page", params2)
            EventLogger.logEvent(params2, "ir_test_auto_search_page")
        }
        // Navigation runs for every step; only steps 1 and 2 log an event first.
        activity.navigateByStep()
    }
}

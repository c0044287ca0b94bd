/*
 * Handles the haptic-feedback switch. It saves the new state to preferences and to a shared
 * settings flag, gives one short vibration when the switch turns on, and logs the same bundle to
 * both analytics sinks.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Vibrator
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.consent.DeviceFeatureHelper
import app.consent.TroasCache
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import com.dalvevan.universal.remote.UniversalApplication
import remote.market.analytics.AnalyticsManager

class HapticSwitchListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        TroasCache.spUtils.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___ENABLE_REMOTE_HAPTIC_FEEDBACK_KEY", isChecked)
        AppSettings.showBanner = isChecked
        if (isChecked && isChecked) {
            // The vibrator service is looked up once and cached on the helper, so later toggles
            // reuse it. A null result means no vibration.
            if (DeviceFeatureHelper.vibrator == null) {
                DeviceFeatureHelper.vibrator = UniversalApplication.getInstance()
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }
            val vibrator = DeviceFeatureHelper.vibrator
            if (vibrator != null) {
                // The pattern {0, 50} means no delay, then 50 ms on. A repeat index of -1 plays it
                // once.
                vibrator.vibrate(longArrayOf(0, 50), -1)
            }
        }
        val status = if (isChecked) "open" else "close"
        val params = bundleOf("haptic_status" to status)
        AnalyticsManager.logEvent("click_setting_haptic", params)
        EventLogger.logEvent(params, "click_setting_haptic")
    }
}

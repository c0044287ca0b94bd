/*
 * Saves the haptic switch state and copies it into AppSettings.showBanner. It gives a short
 * vibration when the switch is turned on, and logs the change to both analytics loggers.
 */
package app.ui.callbacks

import android.os.Vibrator
import android.widget.CompoundButton
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import app.consent.TroasCache
import app.consent.DeviceFeatureHelper
import com.dalvevan.universal.remote.UniversalApplication
import bundles.BundleFactory
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

class HapticCheckListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val spUtils = TroasCache.spUtils
        spUtils.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___ENABLE_REMOTE_HAPTIC_FEEDBACK_KEY", isChecked)
        AppSettings.showBanner = isChecked
        if (isChecked && isChecked) {
            // The vibrator service is looked up once and then reused
            if (DeviceFeatureHelper.vibrator == null) {
                val application = UniversalApplication.sInstance
                DeviceFeatureHelper.vibrator = UniversalApplication.InstanceAccessor.getInstance().getSystemService("vibrator") as Vibrator?
            }
            val vib = DeviceFeatureHelper.vibrator
            // The pattern {0, 50} means no delay and then 50 ms of vibration. A repeat index of -1
            // plays it once.
            vib?.vibrate(longArrayOf(0L, 50L), -1)
        }
        // haptic_status is "open" when checked and "close" when unchecked.
        val state = if (isChecked) "open" else "close"
        val p = KeyValuePair("haptic_status", state)
        val bundle = BundleFactory.bundleOf(p)
        val e = "click_setting_haptic"
        AnalyticsManager.logEvent(e, bundle)
        val b = bundle
        val e1 = "click_setting_haptic"
        EventLogger.logEvent(b, e1)
    }
}

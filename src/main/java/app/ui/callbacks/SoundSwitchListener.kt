/*
 * Handles the mirror sound switch. Each user-made change logs a click_sound_button event with
 * status open or close. Turning it on posts a deferred activity task to the main handler 200 ms
 * later, while turning it off disables mirror audio immediately.
 */
package app.ui.callbacks

import android.widget.CompoundButton
import app.eventlog.EventLogger
import app.util6.MainThreadRunner
import com.dalvevan.universal.remote.ui.MirrorActivity
import pairs.KeyValuePair
import bundles.BundleFactory
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.ConnectionViewModel

class SoundSwitchListener(private val activity: MirrorActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(param: CompoundButton, checked: Boolean) {
        // isPressed filters out changes made from code, such as setChecked calls, so only touches
        // log events or change audio.
        if (param.isPressed) {
            if (checked) {
                val bundle = BundleFactory.create(KeyValuePair("status", "open"))
                AnalyticsManager.logEvent("click_sound_button", bundle)
                EventLogger.logEvent(bundle, "click_sound_button")
                val activity = activity
                // Deferred task for the activity, posted shortly after the switch is turned on
                val runnable = androidx.activity.OooOOOO_2(activity, 11)
                val mainHandler = MainThreadRunner.mainHandler
                MainThreadRunner.mainHandler.postDelayed(runnable, 200L)
            } else {
                val bundle2 = BundleFactory.create(KeyValuePair("status", "close"))
                AnalyticsManager.logEvent("click_sound_button", bundle2)
                EventLogger.logEvent(bundle2, "click_sound_button")
                val activity = activity
                activity.viewModel
                ConnectionViewModel.setMirrorAudioEnabled(false)
            }
        }
    }
}

/*
 * Handles taps on setting items whose data is a String key. It looks the key up in
 * AppSettings.remoteApps, opens the app and logs the event named in that entry.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import app.consent.DeviceFeatureHelper
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import com.dalvevan.universal.remote.ui.FragmentSetting
import kotlin.Function3 as TriFunction
import remote.market.analytics.AnalyticsManager

class SettingEventHandler(
    private val setting: FragmentSetting
) : TriFunction<Int, View, Any?, Unit> {

    override fun invoke(view: Int, itemView: View, data: Any?) {
        // Any data that is not a String is ignored. The entry must be a list of at least 4 items,
        // and both index 0 and index 1 must be Strings.
        if (data is String) {
            val map = AppSettings.remoteApps
            val obj = (map as Map<*, *>)[data]
            val list = obj as List<*>?
            if (list == null || list.size < 4) {
                return
            }
            val str1 = list[0]
            val str2 = list[1]
            if (str1 is String && str2 is String) {
                val context = setting.context
                if (context != null) {
                    // Index 0 goes to openApp along with the key. Without a context the app is not
                    // opened, but index 1 is still logged as the event name.
                    DeviceFeatureHelper.openApp(context, data, str1)
                }
                val eventName = str2
                val bundle = Bundle()
                AnalyticsManager.logEvent(eventName, bundle)
                EventLogger.logEvent(bundle, eventName)
            }
        }
    }
}

/*
 * Routes clicks for the tab bar, the my-remote purchase entry and the settings rate entry by type,
 * casting the stored target to match.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import com.dalvevan.universal.remote.customView.CustomTabLayout
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.FragmentSetting
import app.consent.RateUtils
import app.eventlog.EventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.util6.ActivityNavigator

class ClickHandler(private val target: Any, val type:Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
           0-> {
               (target as CustomTabLayout).let {
                   // indexOf gives -1 when v is not one of the tabs, and that value is passed on
                   // unchanged.
                   val index = it.tabs.indexOf(v);
                   val selectedHandler = it.selectHandler;
                   if (selectedHandler != null) {
                       // Reselected is reported before selected, and the handler is read again
                       // between the two calls; with no handler, the selection state is left
                       // unchanged.
                       selectedHandler.onTabReselected(index);
                       val selectedHandler2 = it.selectHandler;
                       if (selectedHandler2 != null) selectedHandler2.onTabSelected(index);
                       it.tabs.forEach {
                           (it as View).isSelected = it == v
                       };
                   }
               }
           }
            // getActivity can be null when the fragment is detached.
            1->  BillingActivity.BillingTaskScheduler.scheduleTask((target as FragmentMyRemote).getActivity(), "my_remote");
            else ->  (target as FragmentSetting).let {
                val bundle = Bundle()
                AnalyticsManager.logEvent("click_setting_rate_us", bundle);
                EventLogger.logEvent(bundle, "click_setting_rate_us");
                // A remote config flag chooses between the custom rate dialog and opening the rate
                // page.
                if(ConfigManager.getBoolean("universal_setting_page_rate_enable_custom")) RateUtils.showCustomRateDialog(it.activity, "TRIGGER_PLACE_SETTING")
                else ActivityNavigator.openRatePage(it.activity);
            }

        }
        }
}

/*
 * Reacts to bottom-tab selection in MainActivity. Selecting a new tab refreshes IAP status and
 * bumps a counter. Every third change goes to ActionTracker with a MainTabSelectAction, while the
 * other changes switch the view pager at once. Reselecting a tab logs a per-tab analytics event.
 */
package app.ui.callbacks

import android.os.Bundle
import com.dalvevan.universal.remote.customView.CustomTabLayout
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.ui.MainActivity
import app.eventlog.EventLogger
import app.util6.setCurrentPage
import remote.market.analytics.AnalyticsManager
import remote.market.iap.IAPManager
import app.ads3.ActionTracker

class MainTabSelectListener(private val activity: MainActivity) : CustomTabLayout.OnTabSelectListener {

    override fun onTabSelected(index: Int) {
        if (index != activity.currentTab) {
            IAPManager.refreshStatus()
            activity.pendingTab = activity.pendingTab + 1
            // Every third tab change goes through the THREE_CHANGE_TAB action first
            if (activity.pendingTab % 3 == 0) {
                activity.pendingTab = 0
                ActionTracker.track(ActionTracker.ActionType.THREE_CHANGE_TAB, MainTabSelectAction(activity, index))
            } else {
                activity.currentTab = index
                val binding = activity.binding as ActivityMainBinding
                val viewPager = binding.vpFragments
                viewPager.setCurrentPage(activity.currentTab, activity.fragments)
            }
        }
    }

    override fun onTabReselected(index: Int) {
        if (index != activity.currentTab) {
            // Indexes above 3 map to null and log nothing.
            val eventName = when (index) {
                0 -> "tab_remote"
                1 -> "tab_channel"
                2 -> "tab_screen_mirror"
                3 -> "click_setting"
                else -> null
            }
            if (eventName != null && eventName.isNotEmpty()) {
                val bundle = Bundle()
                AnalyticsManager.logEvent(eventName, bundle)
                EventLogger.logEvent(bundle, eventName)
            }
        }
    }
}

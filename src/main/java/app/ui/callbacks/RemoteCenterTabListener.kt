/*
 * Handles taps on the remote center bottom tabs. A new selection refreshes purchase status and
 * counts tab changes on the activity. Every third change is handed to the action tracker along
 * with a deferred page switch, while other changes move the pager at once. On reselection, tab
 * positions 0 to 2 are mapped to a status label, which is logged to both sinks.
 */
package app.ui.callbacks

import androidx.core.os.bundleOf
import app.ads3.ActionTracker
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import app.util6.setCurrentPage
import com.dalvevan.universal.remote.customView.CustomTabLayout
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import remote.market.analytics.AnalyticsManager
import remote.market.iap.IAPManager

class RemoteCenterTabListener(
    private val activity: RemoteCenterActivity
) : CustomTabLayout.OnTabSelectListener {

    override fun onTabSelected(index: Int) {
        // A tap on the tab already shown changes nothing.
        if (index != activity.currentTab) {
            val hasPurchase = SubscriptionManager.isPro
            IAPManager.refreshStatus()
            activity.pendingTab++
            // Every third tab change goes through the action tracker, which switches the page afterwards
            if (activity.pendingTab % 3 == 0) {
                // For example, changes 1 and 2 switch directly, change 3 goes to the tracker, and
                // then the count starts again.
                activity.pendingTab = 0
                ActionTracker.track(ActionTracker.ActionType.THREE_CHANGE_TAB, RemoteCenterTabSelectAction(activity, index))
                return
            }
            activity.currentTab = index
            activity.binding.vpFragments.setCurrentPage(activity.currentTab, activity.fragments)
        }
    }

    override fun onTabReselected(index: Int) {
        if (index != activity.currentTab) {
            // Positions outside 0..2 give null, so no event is logged.
            val userStatus = when (index) {
                0 -> "remote"
                1 -> "mirroring"
                2 -> "settings"
                else -> null
            }
            if (userStatus != null && userStatus.isNotEmpty()) {
                val params = bundleOf(
                    "user_status" to userStatus
                )
                AnalyticsManager.logEvent("myremote_click_tab", params)
                EventLogger.logEvent(params, "myremote_click_tab")
            }
        }
    }
}

/*
 * A deferred action that, when invoked, stores the chosen tab index on the main screen and moves
 * its pager to that page.
 */
package app.ui.callbacks

import app.util6.setCurrentPage
import com.dalvevan.universal.remote.ui.MainActivity

class MainTabSelectAction(private val activity: MainActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.currentTab = index
        activity.binding.vpFragments.setCurrentPage(activity.currentTab, activity.fragments)
    }
}

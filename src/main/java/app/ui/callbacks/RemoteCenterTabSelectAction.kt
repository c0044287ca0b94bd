/*
 * A deferred action handed to the tracker on every third tab change. When invoked, it stores the
 * target tab and moves the remote center pager there.
 */
package app.ui.callbacks

import app.util6.setCurrentPage
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

class RemoteCenterTabSelectAction(private val activity: RemoteCenterActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.currentTab = index
        activity.binding.vpFragments.setCurrentPage(activity.currentTab, activity.fragments)
    }
}

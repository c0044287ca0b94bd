/*
 * Keeps the bottom tab bar in step with the pager: whenever a page becomes selected, the tab at
 * the same position is selected.
 */
package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

class RemoteCenterPageChangeListener(
    private val activity: RemoteCenterActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.binding.tabBottom.selectTab(position)
    }
}

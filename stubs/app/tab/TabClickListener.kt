// Stand-in for the tab-layout library's tab click handler: a tap on a tab shows its page.
package app.tab

import android.view.View
import com.flyco.tablayout.SlidingTabLayout2

class TabClickListener(private val tab: SlidingTabLayout2) : View.OnClickListener {
    override fun onClick(v: View) {
        val index = tab.OooOoO0.indexOfChild(v)
        val pager = tab.o00Ooo ?: return
        if (index != -1 && pager.currentItem != index) {
            pager.currentItem = index
        }
    }
}

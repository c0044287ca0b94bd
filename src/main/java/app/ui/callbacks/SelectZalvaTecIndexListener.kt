/*
 * Connects the letter index bar to the brand list. Selecting a letter scrolls that section's
 * mapped row to the top of the list, and releasing the touch logs an event with an empty bundle.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.customView.IndexBar
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import remote.market.analytics.AnalyticsManager

class SelectZalvaTecIndexListener(
    private val activity: SelectZalvaTecActivity
) : IndexBar.OnIndexChangeListener {

    override fun onTouchReleased() {
        val params = Bundle()
        AnalyticsManager.logEvent("ir_select_brand_slide_letter", params)
        EventLogger.logEvent(params, "ir_select_brand_slide_letter")
    }

    override fun onIndexSelected(index: Int) {
        val manager = activity.binding.rvBrands.layoutManager as LinearLayoutManager?
        if (manager != null) {
            // A section with no mapped position falls back to row 0, the top of the list.
            val position = activity.sectionToPosition[index]
            manager.scrollToPositionWithOffset(position ?: 0, 0)
        }
    }
}

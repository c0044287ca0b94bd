/*
 * Switches the brand search bar between two looks as the soft keyboard is shown or hidden. onShown
 * drops focus, the cursor, the shadow and the cancel view. onHidden restores them and logs a
 * click-input event.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import app.eventlog.EventLogger
import app.util6.LayoutWatcher.KeyboardListener
import app.util6.animateVisibility
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import remote.market.analytics.AnalyticsManager

class BrandSearchFocusListener(private val activity: SelectZalvaTecActivity) :
    KeyboardListener {
    override fun onShown() {
        with(activity.binding) {
            inputText.clearFocus()
            inputText.isCursorVisible = false
            searchShadow.visibility = View.GONE
            if (View.GONE != cancelView.visibility) {
                cancelView.animateVisibility(false, 100L, null)
            }
            // If cancelView is still not GONE after animateVisibility returns, it is hidden at
            // once with no animation.
            if (View.GONE != cancelView.visibility) {
                cancelView.visibility = View.GONE
            }
        }
    }

    override fun onHidden() {
        // Returns before any view change or event when the activity is finishing or destroyed.
        if (activity.isDestroyed || activity.isFinishing) return
        with(activity.binding) {
            inputText.isCursorVisible = true
            searchShadow.visibility = View.VISIBLE

            // Check if cancelView's visibility is already VISIBLE
            if (cancelView.visibility != View.VISIBLE) {
                // Animate the visibility change
                cancelView.animateVisibility(true, 100L, null)
            }
            // The same empty Bundle is sent to both loggers under one event name.
            val bundle = Bundle()
            AnalyticsManager.logEvent(
                "ir_select_brand_click_input",
                bundle
            )
            EventLogger.logEvent(bundle, "ir_select_brand_click_input")
        }
    }
}

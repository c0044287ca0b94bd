package app.consent

import java.util.HashMap

/**
 * Window bar helpers: persist status/navigation bar heights and hold two shared
 * cache maps.
 */
object WindowBarHeights {
    val windowStatusCache: HashMap<String, Any> = hashMapOf()
    val windowNavCache: HashMap<String, Any> = hashMapOf()

    /** The navigation bar height saved at start; 0 until it is known. */
    val barHeight: Int
        get() = TroasCache.spUtils.prefs.getInt("WINDOW_NAVIGATION_BAR_HEIGHT_KEY", 0)

    fun setStatusBarHeight(height: Int) {
        // Zero and negative heights are ignored, so an earlier stored height is never overwritten
        // with them.
        if (height > 0) {
            TroasCache.spUtils.putInt(height, "WINDOW_STATUS_BAR_HEIGHT_KEY")
        }
    }

    fun setNavigationBarHeight(height: Int) {
        if (height > 0) {
            TroasCache.spUtils.putInt(height, "WINDOW_NAVIGATION_BAR_HEIGHT_KEY")
        }
    }
}

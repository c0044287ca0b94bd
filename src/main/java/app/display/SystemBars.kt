package app.display

import app.consent.TroasCache

/**
 * The status and navigation bar heights that WindowBarHeights stores, read back in pixels; 0
 * until the first screen has stored them.
 */
object SystemBars {
    val statusBarHeight: Int
        get() = TroasCache.spUtils.prefs.getInt("WINDOW_STATUS_BAR_HEIGHT_KEY", 0)

    val navigationBarHeight: Int
        get() = TroasCache.spUtils.prefs.getInt("WINDOW_NAVIGATION_BAR_HEIGHT_KEY", 0)
}

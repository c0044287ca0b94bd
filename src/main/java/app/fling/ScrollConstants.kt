package app.fling

import android.view.ViewConfiguration

/**
 * Android ViewConfiguration constants used for scroll/fling physics calculations.
 */
public object ScrollConstants {
    /**
     * Read once, on first access to this object, then reused.
     */
    public val SCROLL_FRICTION: Float = ViewConfiguration.getScrollFriction()
}

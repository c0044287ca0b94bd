/*
 * Smooth scroller whose pace is set by speed, in milliseconds per inch of travel, and which aligns
 * the target item with the start of the list.
 */
package app.util6

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 支持通过 Dpi 设置滚动动画时间的 [LinearSmoothScroller]
 *
 */
class SpeedSmoothScroller(val speed: Int, context: Context) : LinearSmoothScroller(context) {

    /**
     * Gives milliseconds per pixel: speed 100 at 400 dpi gives 0.25, so 1000 pixels take about 250
     * ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = speed / displayMetrics.densityDpi.toFloat()

    override fun getHorizontalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
}

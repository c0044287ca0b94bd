package app.ads4

import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

/** The device's display: its usable and real size in pixels, its scale and its density. */
class DeviceMetrics(private val windowManager: WindowManager, private val displayMetrics: DisplayMetrics) {
    val scale: Float get() = displayMetrics.density

    /** The screen density in dots per inch. */
    val deviceTypeCode: Int get() = displayMetrics.densityDpi

    fun getDisplaySize(): DisplaySize = DisplaySize(displayMetrics.widthPixels, displayMetrics.heightPixels)

    /** The whole display, system bars included. */
    @Suppress("DEPRECATION")
    fun getRealDisplaySize(): DisplaySize {
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return DisplaySize(point.x, point.y)
    }
}

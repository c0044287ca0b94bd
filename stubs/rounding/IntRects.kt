// Stand-in for the UI toolkit's float-to-int rectangle rounding.
package rounding

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

object IntRects {
    @JvmStatic
    fun roundToIntRect(rect: RectF): Rect =
        Rect(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
}

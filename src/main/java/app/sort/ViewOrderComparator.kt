/*
 * Orders integers with -1 as a sentinel that sorts first, views by the rectangles recorded for
 * them in ViewRectRegistry, or ranked lists by their largest element, depending on the
 * constructor's mode.
 */
package app.sort

import android.graphics.Rect
import android.view.View
import ranking.Rankings.RankedValue as RankedItem
import viewlayout.ViewRectRegistry
import java.util.Collections
import java.util.Comparator

class ViewOrderComparator(val mode: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return when (mode) {
            0 -> {
                val a = lhs as Int
                val b = rhs as Int
                
                // Values other than -1 compare by their difference: 3 and 7 give -4, so 3 sorts
                // first.
                val va = a
                val vb = b
                // -1 sorts before every other value
                if (va == -1) {
                    if (vb == -1) 0 else -1
                } else if (vb == -1) {
                    1
                } else {
                    (va - vb).toInt()
                }
            }
            1 -> {
                val a = lhs as View
                val b = rhs as View
                // Identical views return 0 before any rectangle lookup. Otherwise a view with no
                // recorded Rect throws via !!.
                if (a === b) {
                    0
                } else {
                    val r1 = ViewRectRegistry.provider.get(a)!! as Rect
                    val r2 = ViewRectRegistry.provider.get(b)!! as Rect
                    // A higher top edge sorts first, and ties are broken by the bottom edge.
                    val top = (r1.top - r2.top).toInt()
                    if (top == 0) {
                        (r1.bottom - r2.bottom).toInt()
                    } else {
                        top
                    }
                }
            }
            else -> {
                val a = lhs as List<RankedItem>
                val b = rhs as List<RankedItem>
                // An empty list makes Collections.max throw.
                Collections.max(a).compareTo(Collections.max(b))
            }
        }
    }
}

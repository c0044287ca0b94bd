/*
 * Provides three orderings chosen by mode. Mode 0 ranks items by OooO00o descending, with two
 * ascending tie-breakers. Mode 1 orders views by their registered rectangles, scaled by the layout
 * direction, and any other mode orders scored items by ascending score.
 */
package app.sort2

import viewlayout.ViewRectRegistry
import scoring.ScoreTable
import android.graphics.Rect
import android.view.View

class SortComparator(
    val mode: Int
    ) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        when (mode) {
            0 -> {
                val aInfo = a as androidx.media3.ui.OooO0O0_2.OooO0O0_3
                val bInfo = b as androidx.media3.ui.OooO0O0_2.OooO0O0_3
                // The arguments are swapped here, so OooO00o sorts descending. Ties fall back to
                // OooO0OO, then OooO0Oo, both ascending.
                var result = bInfo.OooO00o.compareTo(aInfo.OooO00o)
                if (result == 0) {
                    result = aInfo.OooO0OO.compareTo(bInfo.OooO0OO)
                    if (result == 0) result = aInfo.OooO0Oo.compareTo(bInfo.OooO0Oo)
                }
                return result
            }
            1 -> {
                val v1 = a as View
                val v2 = b as View
                // The same view compares equal before any rectangle lookup.
                if (v1 === v2) return 0
                val rectProvider = ViewRectRegistry.provider
                val r1: Rect = rectProvider.get(v1) as Rect
                val r2: Rect = rectProvider.get(v2) as Rect
                // order by left edge, then right edge, scaled by the layout direction
                var cmp = r1.left - r2.left
                // Example: left edges 10 and 30 give -20, and direction -1 turns that into 20, so
                // the second view sorts first. Right edges decide only when left edges match.
                if (cmp == 0) cmp = (r1.right - r2.right) * ViewRectRegistry.direction
                else cmp *= ViewRectRegistry.direction
                return cmp
            }
            else -> {
                val sItem1 = a as ScoreTable.ScoredItem
                val sItem2 = b as ScoreTable.ScoredItem
                // Subtraction gives ascending order: scores 5 and 8 give -3, so the first item
                // sorts earlier.
                return sItem1.score - sItem2.score
            }
        }
    }
}

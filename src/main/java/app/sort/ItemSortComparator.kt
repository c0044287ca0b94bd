package app.sort

import java.io.File
import java.util.Comparator
import ranking.Rankings.RankedValue
import records.DatedItem
import remote.common.media.local.image.ImageItem
import scoring.ScoreTable.ScoredItem

class ItemSortComparator(val mode: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return when (mode) {
            0 -> {
                val a = lhs as List<AnalyticsLogger.Entry>
                val b = rhs as List<AnalyticsLogger.Entry>
                // Only the first entry's index counts, and an empty list throws
                // IndexOutOfBoundsException.
                a.get(0).index.compareTo(b.get(0).index)
            }
            1 -> {
                val a = lhs as AnalyticsLogger.Sample
                val b = rhs as AnalyticsLogger.Sample
                AnalyticsLogger.Sample.compareOrder(a, b)
            }
            2 -> {
                val a = lhs as androidx.media3.ui.OooO0O0_2.OooO0O0_3
                val b = rhs as androidx.media3.ui.OooO0O0_2.OooO0O0_3
                // b is compared to a, so the order is descending on OooO00o, then OooO0OO, then
                // OooO0Oo for ties.
                var c = b.OooO00o.compareTo(a.OooO00o)
                if (c == 0) {
                    c = b.OooO0OO.compareTo(a.OooO0OO)
                    if (c == 0) {
                        c = b.OooO0Oo.compareTo(a.OooO0Oo)
                    }
                }
                c
            }
            3 -> {
                val a = lhs as ImageItem
                val b = rhs as ImageItem
                // Comparing b to a sorts by media id in descending order, newest first.
                b.mediaId.compareTo(a.mediaId)
            }
            4 -> {
                val a = lhs as DatedItem
                val b = rhs as DatedItem
                
                val va = a.date
                // An item without a date sorts before any dated item, and dated items run newest
                // first.
                if (va != null) {
                    b.date?.compareTo(va) ?: 1
                } else {
                    -1
                }
            }
            5 -> {
                val a = lhs as List<RankedValue>
                val b = rhs as List<RankedValue>
                a.get(0).compareTo(b.get(0))
            }
            6 -> {
                val a = lhs as ScoredItem
                val b = rhs as ScoredItem

                a.score.compareTo(b.score)
            }
            else -> {
                val a = lhs as File
                val b = rhs as File
                // Crash-report event files ("event" + a 10-digit counter, then an optional suffix),
                // oldest first: only the first EVENT_NAME_LENGTH characters of each name count; a
                // shorter name throws StringIndexOutOfBoundsException.
                val length = EVENT_NAME_LENGTH
                a.name.substring(0, length).compareTo(b.name.substring(0, length))
            }
        }
    }

    companion object {
        /** "event" followed by the 10-digit event counter, as Crashlytics names event files. */
        const val EVENT_NAME_LENGTH = 15 // "event".length + 10
    }
}

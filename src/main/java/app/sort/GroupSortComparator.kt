/*
 * Sorts one of four element types, picked by the constructor's mode, and casts both arguments to
 * that type, so a mismatch throws ClassCastException. Ranked entries sort highest rank first,
 * lists of samples are ordered with the help of the item and video comparators, and dated groups
 * sort newest first.
 */
package app.sort

import java.util.Collections
import java.util.Comparator
import catalog.CatalogRanking
import feed.FeedRanking
import groups.DatedGroup
import ordering.SortChain.SortOrderHelper

class GroupSortComparator(val mode: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return when (mode) {
            0 -> {
                val a = lhs as List<AnalyticsLogger.Sample>
                val b = rhs as List<AnalyticsLogger.Sample>
                // An empty list makes Collections.max throw. The criteria are fed in order: each
                // list's top sample by compareOrder, then the two list sizes, then each list's top
                // sample under VideoSortComparator(0).
                SortOrderHelper.classify(
                    AnalyticsLogger.Sample.compareOrder(
                        Collections.max(a, ItemSortComparator(1)),
                        Collections.max(b, ItemSortComparator(1))
                    )
                )
                    .compareInts(a.size, b.size)
                    .compareWith(
                        Collections.max(a, VideoSortComparator(0)),
                        Collections.max(b, VideoSortComparator(0)),
                        VideoSortComparator(0)
                    )
                    .result()
            }
            1 -> {
                val a = lhs as CatalogRanking.Entry
                val b = rhs as CatalogRanking.Entry
                // The arguments are swapped so the higher rank sorts first: ranks 5 and 3 give
                // compare(3, 5) = -1.
                Integer.compare(b.rank, a.rank)
            }
            2 -> {
                val a = lhs as FeedRanking.Entry
                val b = rhs as FeedRanking.Entry
                Integer.compare(b.rank, a.rank)
            }
            else -> {
                val a = lhs as DatedGroup
                val b = rhs as DatedGroup
                
                val datedGroup = a as DatedGroup
                val va = datedGroup.date
                // A null date on a gives -1, and a null date on b alone gives 1.
                if (va != null) {
                    b.date?.compareTo(va) ?: 1
                } else {
                    -1
                }
            }
        }
    }
}

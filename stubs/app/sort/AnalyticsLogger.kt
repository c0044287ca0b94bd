// Stand-in for the media player's track selector: candidate tracks and the orderings it ranks them by.
package app.sort

import com.google.common.collect.Ordering

object AnalyticsLogger {
    /** Natural order of a format value; reversed it puts the larger first. */
    @JvmField
    val DEFAULT: Ordering<Int> = Ordering.natural()

    /** A track group entry and its index in the group. */
    class Entry(val index: Int)

    class SortOptions(val isGrouped: Boolean)

    /** A candidate video track. */
    class Sample(
        val width: Int,
        val height: Int,
        val isPinned: Boolean,
        val isFavorite: Boolean,
        val sortOptions: SortOptions,
        val preferenceScore: Int,
    ) {
        companion object {
            /** Orders by preference score, the higher one last. */
            @JvmStatic
            fun compareOrder(a: Sample, b: Sample): Int = a.preferenceScore.compareTo(b.preferenceScore)
        }
    }
}

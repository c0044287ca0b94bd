/*
 * Sorts analytics samples by height and width, video items newest first by media id, or downloads
 * by ascending size, depending on the constructor's mode. Mode 0 builds a Guava ComparisonChain,
 * which returns the first nonzero comparison it meets.
 */
package app.sort

import java.util.Comparator
import downloads.Download
import com.google.common.collect.ComparisonChain
import remote.common.media.local.video.VideoItem

class VideoSortComparator(val mode: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return when (mode) {
            0 -> {
                val a = lhs as AnalyticsLogger.Sample
                val b = rhs as AnalyticsLogger.Sample

                // The direction comes from a's flags alone, so swapping the arguments can pick a
                // different direction.
                val sortOptions = if (a.isPinned && a.isFavorite) {
                    AnalyticsLogger.DEFAULT
                } else {
                    AnalyticsLogger.DEFAULT.reverse()
                }

                val chain = ComparisonChain.start()
                // Grouped samples compare width first in reversed order, before height and width
                // are compared in the chosen direction.
                val sortOptions2 = if (a.sortOptions.isGrouped) {
                    chain.compare(a.width, b.width,
                        AnalyticsLogger.DEFAULT.reverse())
                } else {
                    chain
                }

                sortOptions2.compare(a.height, b.height, sortOptions)
                    .compare(a.width, b.width, sortOptions)
                    .result()
            }
            1 -> {
                val a = lhs as VideoItem
                val b = rhs as VideoItem
                // Comparing b to a sorts by media id in descending order, newest first.
                b.mediaId.compareTo(a.mediaId)
            }
            else -> {
                val a = lhs as Download
                val b = rhs as Download
                val length = a.size
                val length2 = b.size
                // Smaller downloads sort first.
                length.compareTo(length2)
            }
        }
    }
}

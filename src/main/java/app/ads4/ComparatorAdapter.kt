/*
 * Adapts a CacheSpanComparator function into a Comparator<CacheSpan> by calling it for each
 * compare.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.cache.CacheSpan

internal class ComparatorAdapter(
    private val function: CacheSpanComparator,
) : Comparator<CacheSpan> {
    override fun compare(a: CacheSpan, b: CacheSpan): Int = function(a, b)
}

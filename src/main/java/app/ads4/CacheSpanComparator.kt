/*
 * Orders cache spans least recently touched first, and falls back to the spans' own compareTo when
 * touch timestamps are equal.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.cache.CacheSpan

object CacheSpanComparator : (CacheSpan, CacheSpan) -> Int {
    override fun invoke(p0: CacheSpan, p1: CacheSpan): Int {
        val lastTouchTimestamp = p0.lastTouchTimestamp
        val lastTouchTimestamp1 = p1.lastTouchTimestamp
        return if (lastTouchTimestamp - lastTouchTimestamp1 == 0L) p0.compareTo(p1) else if (lastTouchTimestamp < lastTouchTimestamp1) -1 else 1
    }
}

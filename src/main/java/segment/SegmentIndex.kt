package segment

/** Index of the media segments of a stream: counts, positions and durations in microseconds. */
interface SegmentIndex {
    fun hasFixedSegments(): Boolean
    fun durationOf(segmentNum: Long, periodDurationUs: Long): Long
    fun indexAt(timeUs: Long, periodDurationUs: Long): Long
    fun nextAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun segmentAt(segmentNum: Long): ads.request.CloseMediaCallback
    fun firstAvailableIndex(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun segmentCount(periodDurationUs: Long): Long
    fun firstIndex(): Long
    fun availableCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getTimeUs(segmentNum: Long): Long
}

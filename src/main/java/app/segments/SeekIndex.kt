package app.segments

import app.timing.TimedSegment
import com.google.common.collect.ImmutableList

/** Time-ordered segments that answer seek lookups: the points, floor and ceiling for a time. */
interface SeekIndex {
    fun getSeekPoints(timeUs: Long): ImmutableList<*>
    fun getFloorTimeUs(timestampUs: Long): Long
    fun getCeilingTimeUs(timestampUs: Long): Long
    fun addSegment(segment: TimedSegment, timeUs: Long): Boolean
    fun removeBefore(timeUs: Long)
    fun clear()
}

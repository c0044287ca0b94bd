package app.segments

import app.timing.TimedSegment
import androidx.media3.common.util.Assertions
import com.google.common.collect.ImmutableList
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * One above Long.MIN_VALUE, so "unset" stays distinct from the Long.MIN_VALUE that
 * getCeilingTimeUs returns when there is no later time.
 */
private const val TIME_UNSET = -9223372036854775807L

/** Index of [TimedSegment]s sorted by start time; also forwards HTTP call results to a callback. */
class SegmentIndex(segmentCallback: ((Response?, IOException?) -> Unit)?) :
    SeekIndex, Callback {

    /**
     * Kept sorted by ascending start time by addSegment; every lookup here relies on that order.
     */
    private val segments: ArrayList<TimedSegment>
    private val callback: ((Response?, IOException?) -> Unit)? = segmentCallback

    constructor() : this(null)

    override fun getSeekPoints(timeUs: Long): ImmutableList<*> {
        // Number of segments starting at or before timeUs, so index - 1 is the latest such
        // segment.
        val index = indexAfter(timeUs)

        // No segment starts at or before timeUs.
        if (index == 0) {
            return ImmutableList.of<Any>()
        }

        // Check if timeUs is past the end of the last segment starting at or before it.
        val segment = segments[index - 1]
        val endTimeUs = segment.endTimeUs
        // End times are exclusive: a segment ending at 20 has no seek points for timeUs 20.
        if (endTimeUs != TIME_UNSET && timeUs >= endTimeUs) {
            return ImmutableList.of<Any>()
        }

        // timeUs lies inside this segment, return its seek points.
        return segment.seekPoints
    }

    /**
     * Constructs a segment index.
     *
     * @param segmentCallback the callback that receives HTTP call results.
     */
    init {
        this.segments = ArrayList()
    }

    /**
     * Returns the latest segment start or end time at or before the provided timestamp, or
     * TIME_UNSET if there is no such time in the index.
     *
     * @param timestampUs The time stamp.
     * @return The latest segment start or end time at or before the provided timestamp, or
     * TIME_UNSET if there is no such time in the index.
     */
    override fun getFloorTimeUs(timestampUs: Long): Long {
        // Empty index or timestamp before the first start has no floor.
        if (this.segments.isEmpty() || timestampUs < this.segments[0].startTimeUs) {
            return TIME_UNSET
        }
        for (i in 1..<this.segments.size) {
            val startTimeUs = this.segments[i].startTimeUs
            if (timestampUs == startTimeUs) {
                // Found exact start time match.
                return startTimeUs
            }
            if (timestampUs < startTimeUs) {
                // Timestamp is at or after the previous segment's start.
                val segment = this.segments[i - 1]
                val endTimeUs = segment.endTimeUs
                // With segments [0, 5) and [10, unset), timestamp 3 gives 0 and timestamp 7 gives
                // 5, the earlier segment's end.
                if (endTimeUs == TIME_UNSET || endTimeUs > timestampUs) {
                    // The end time of the segment is not known or is greater than (after) the current timestamp.
                    return segment.startTimeUs
                } else {
                    return endTimeUs
                }
            }
        }

        // Timestamp is at or after the last segment's start.
        val lastSegment = this.segments.last()
        val endTimeUs = lastSegment.endTimeUs
        // An unknown end means the last segment is open-ended, so its start is the floor.
        if (endTimeUs == TIME_UNSET || timestampUs < endTimeUs) {
            // The end time of the last segment is not known or is greater than (after) the current timestamp.
            return lastSegment.startTimeUs
        }
        return endTimeUs
    }

    /**
     * Returns the earliest segment start or end time after the provided timestamp, or
     * [Long.MIN_VALUE] if there is no such time in the index.
     *
     * @param timestampUs The time stamp.
     * @return The earliest segment start or end time after the provided timestamp, or
     * [Long.MIN_VALUE] if there is no such time in the index.
     */
    override fun getCeilingTimeUs(timestampUs: Long): Long {
        // Long.MIN_VALUE, not TIME_UNSET, signals "no ceiling" here.
        if (this.segments.isEmpty()) {
            return Long.MIN_VALUE
        }
        // Timestamp before the first segment.
        if (timestampUs < this.segments[0].startTimeUs) {
            // Return the first segment start time we have.
            return this.segments[0].startTimeUs
        }
        for (i in 1..<this.segments.size) {
            val segment = this.segments[i]
            val startTimeUs = segment.startTimeUs
            if (timestampUs < startTimeUs) {
                val previousSegment = this.segments[i - 1]

                val endTimeUs = previousSegment.endTimeUs
                // When the previous end reaches or passes the next start (overlap), the next start
                // is the nearer boundary. With [0, 5) and [10, unset), timestamp 3 gives 5 and
                // timestamp 7 gives 10.
                if (endTimeUs == TIME_UNSET || endTimeUs <= timestampUs || endTimeUs >= startTimeUs) {
                    // End time is unknown, or it's before (or equal) to the timestamp, or after current segment
                    // start time, return segment.
                    return startTimeUs
                } else {
                    // The previous segment ends between the timestamp and the next segment start.
                    return endTimeUs
                }
            }
        }

        // Check last value end.
        val endTimeUs = this.segments.last().endTimeUs
        // An open-ended last segment has no later boundary.
        if (endTimeUs == TIME_UNSET || timestampUs >= endTimeUs) {
            // End time is unknown or it is before (or equal) to the timestamp.
            return Long.MIN_VALUE
        }
        // Return the end time of the last segment.
        return endTimeUs
    }

    /**
     * Returns whether the new segment covers timeUs and no other segment sorted after it starts at
     * or before timeUs.
     */
    override fun addSegment(segment: TimedSegment, timeUs: Long): Boolean {
        val startTimeUs = segment.startTimeUs
        Assertions.checkArgument(startTimeUs != TIME_UNSET)

        // End is exclusive, matching getSeekPoints.
        var isActive = startTimeUs <= timeUs
                && (segment.endTimeUs == TIME_UNSET || timeUs < segment.endTimeUs)

        val start = startTimeUs
        // Insert at the correct position
        for (i in segments.indices.reversed()) {
            val candidate = segments[i].startTimeUs
            // Equal start times go after the existing ones. With starts [0, 10], adding start 5 at
            // timeUs 12 inserts at index 1 and returns false, because 10 <= 12.
            if (start >= candidate) {
                // Insert at i+1
                segments.add(i + 1, segment)
                return isActive
            }
            // A later segment already starts at or before timeUs.
            if (candidate <= timeUs) {
                // Only segments sorted after the insertion point reach this check, since the loop
                // returns at the insertion point.
                isActive = false
            }
        }

        // If the start time is less than all of them then add to zero-th
        segments.add(0, segment)
        return isActive
    }

    /**
     * Linear scan. With starts [0, 10, 20], timeUs 10 gives 2 and timeUs 25 gives 3.
     */
    fun indexAfter(timeUs: Long): Int {
        for (i in segments.indices) {
            if (timeUs < segments[i].startTimeUs) {
                return i
            }
        }
        return segments.size
    }

    override fun removeBefore(timeUs: Long) {
        val index = indexAfter(timeUs)
        if (index > 0) {
            // Also drops the segment that starts at or before timeUs even if it still covers
            // timeUs; clearing the subList removes the range from segments in place.
            segments.subList(0, index).clear()
        }
    }

    override fun clear() {
        this.segments.clear()
    }

    /**
     * Requires a callback; the no-argument constructor leaves it null and this would throw.
     */
    override fun onFailure(call: Call, e: IOException) =
        callback!!.invoke(null, e)

    override fun onResponse(call: Call, response: Response) =
        callback!!.invoke(response, null)
}

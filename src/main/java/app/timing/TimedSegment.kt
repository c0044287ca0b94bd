package app.timing

import com.google.common.collect.ImmutableList

/** A span of media time, end exclusive (or unset), with the seek points it holds. */
class TimedSegment(val seekPoints: ImmutableList<*>, val startTimeUs: Long, val endTimeUs: Long)

/*
 * Wraps one object and serves it through whichever of several interfaces fit the constructor used.
 * With a list of keyframe or cue entries, it acts as a one-event cue timeline and as an animated
 * property. With a log writer for a class, it forwards every logging call. With a dependency
 * source, it supplies AdUtils. The segment-index methods return fixed values for a single segment
 * at index 0. Any member whose cast does not match the stored object throws ClassCastException.
 */
package ads.request

import app.di.AdUtils
import app.di.SessionRepository
import ads.display.AdDisplayable
import animatable.AnimatedProperty
import animation.KeyframedPropertyAnimation
import animation.PropertyAnimation
import animation.StaticPropertyAnimation
import androidx.media3.common.util.Assertions
import clientlog.ClientLogger
import inject.DependencySource
import inject.Provider
import keyframe.KeyframeEntry
import logging.LogWriter
import logging.LogWriters
import publish.PublishMessage
import segment.SegmentIndex
import subtitle.CueTimeline
import java.util.ArrayList
import java.util.Collections

/**
 * Holds a single [source] object and exposes it through several small interfaces;
 * which members are usable depends on the constructor that was used.
 */
class LoggingCueSource(
    val source: Any?
):
    SegmentIndex,
    CueTimeline,
    AnimatedProperty,
    Provider<Any>,
    ClientLogger {

    /**
     * Stores the displayable unchanged, so it only works with the members whose cast matches its
     * actual type.
     */
    constructor(delegate: AdDisplayable) : this(delegate as Any?)

    /**
     * Stores an unmodifiable view, so later changes to cues still show through, while mutation
     * through keyframeList or getCues throws UnsupportedOperationException.
     */
    constructor(cues: ArrayList<*>) : this(Collections.unmodifiableList(cues))

    /**
     * The logging overrides below all forward to the writer obtained for this class.
     */
    constructor(type: Class<*>) : this(LogWriters.forClass(type))

    /**
     * Together with firstIndex 0, segmentCount 1 and availableCount 1, this describes exactly one
     * fixed segment.
     */
    override fun hasFixedSegments(): Boolean {
        return true
    }

    override fun durationOf(j1: Long, j2: Long): Long {
        return j2
    }

    override fun indexAt(j1: Long, j2: Long): Long {
        return 0
    }

    override fun nextAvailableTimeUs(j1: Long, j2: Long): Long {
        return -9223372036854775807L
    }

    /**
     * The index is ignored and the stored object itself is returned as that one segment.
     */
    override fun segmentAt(j1: Long): CloseMediaCallback {
        return source as CloseMediaCallback
    }

    override fun warn(format: String, obj: Any, obj2: Comparable<*>) {
        (source as LogWriter).warn(format, obj, obj2)
    }

    override fun firstAvailableIndex(j1: Long, j2: Long): Long {
        return 0
    }

    override fun reportMissingDupFlag(`object`: PublishMessage) {
        (source as LogWriter).error("DUP flag must be set for a resent PUBLISH ({})", `object`)
    }

    override fun segmentCount(j1: Long): Long {
        return 1
    }

    override fun firstIndex(): Long {
        return 0
    }

    override fun toAnimation(): PropertyAnimation {
        // Only the first entry decides: a two-entry list whose first entry is constant still
        // yields a StaticPropertyAnimation. An empty list throws IndexOutOfBoundsException. Both
        // branches copy into a new ArrayList.
        return if (((source as List<*>)[0] as KeyframeEntry).isConstant()) {
            StaticPropertyAnimation(ArrayList(source as List<*>))
        } else {
            KeyframedPropertyAnimation(ArrayList(source as List<*>))
        }
    }

    override fun availableCount(j1: Long, j2: Long): Long {
        return 1
    }

    override fun isConstant(): Boolean {
        // Needs exactly one entry, and it must be constant. For an empty list, && stops before
        // indexing and the result is false.
        val isRetained = ((source as List<*>).size == 1) &&
                ((source[0] as KeyframeEntry).isConstant())
        return isRetained
    }

    override fun keyframeList(): MutableList<*> {
        // Returns the stored list itself, not a copy.
        return source as MutableList<*>
    }

    override fun error(message: String) {
        (source as LogWriter).error(message)
    }

    override fun get(): Any {
        // Fetches from the source on every call and builds a new AdUtils each time.
        val repository = (source as DependencySource).get() as SessionRepository
        return AdUtils(repository)
    }

    override fun getCues(timeUs: Long): MutableList<*> {
        // The single event sits at time 0, so getCues(-1) is empty and getCues(0) or any later
        // time returns the whole list.
        return if (timeUs >= 0) {
            source as MutableList<*>
        } else {
            Collections.emptyList<Any>()
        }
    }

    override fun getEventTime(index: Int): Long {
        // Index 0 is the only event; any other index makes checkArgument throw
        // IllegalArgumentException.
        Assertions.checkArgument(index == 0)
        return 0
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Before the event at 0, the next index is 0: timeUs -5 gives 0. At 0 or later no event
        // follows, so the result is -1.
        return if (timeUs < 0) 0 else -1
    }

    override fun getTimeUs(positionUs: Long): Long {
        return 0
    }

    override fun warn(message: String) {
        (source as LogWriter).warn(message)
    }

    /**
     * Passes the text first and the Throwable second to the writer, in the order received.
     */
    override fun error(throwable: String, message: Throwable) {
        (source as LogWriter).error(throwable, message)
    }

    override fun warn(throwable: String, message: Any) {
        (source as LogWriter).warn(throwable, message)
    }

    override fun error(format: String, obj: Any, obj2: Any) {
        (source as LogWriter).error(format, obj, obj2)
    }
}

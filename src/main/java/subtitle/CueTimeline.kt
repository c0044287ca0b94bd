package subtitle

/** Cues of a subtitle track by time: the event times and the cues shown at each. */
interface CueTimeline {
    fun getCues(timeUs: Long): MutableList<*>
    fun getEventTime(index: Int): Long
    fun getEventTimeCount(): Int
    fun getNextEventTimeIndex(timeUs: Long): Int
}

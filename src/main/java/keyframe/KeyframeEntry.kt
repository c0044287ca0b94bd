package keyframe

/** One keyframe of an animated property; a constant one has the same value throughout. */
interface KeyframeEntry {
    fun isConstant(): Boolean
}

package app.ads4

/** The quartiles of a video's progress that are reported once each. */
enum class VideoQuartile { FIRST, MIDDLE, THIRD }

package app.ads4

/** Video playback events that a video ad reports to open measurement. */
enum class PlayerEvent {
    START, RESUME, PAUSE, BUFFER_START, BUFFER_END, PROGRESS_FIRST, PROGRESS_MIDDLE, PROGRESS_THIRD, COMPLETE,
    SKIP, VOLUME_CHANGE
}

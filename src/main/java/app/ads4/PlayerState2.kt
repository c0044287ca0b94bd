package app.ads4

/** Playback state of an ad's video. */
enum class PlayerState2 { IDLE, PLAYING, PAUSED }

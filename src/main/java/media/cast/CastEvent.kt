package media.cast

/**
 * What CastPlayer tells its listeners: the command that happened and the session it concerns
 * (null for user commands sent while no session is current).
 */
class CastEvent<S>(val command: CommandName, val session: MediaSession2<S>?) {
    enum class CommandName {
        USER_STARTED, USER_STOPPED,
        TRANSCODE_STARTED, TRANSCODE_SUCCESS, TRANSCODE_FAILED, TRANSCODE_CANCELLED,
        PLAY_LOADING, PLAY_STARTED, PLAY_PAUSED, PLAY_RESUMED, PLAY_STOPPED, PLAY_ERROR,
        PLAY_STATUS, PLAY_PROGRESS, PLAY_SEEK, PLAY_VOLUME
    }
}

/*
 * Seven constants naming commands for the video player and its companion view.
 */
package app.elretec.impl;

public enum PlayerCommand {
    SHOW_VIDEO,
    SHOW_COMPANION,
    CLOSE_PLAYER,
    PAUSE_PLAYER,
    IDLE_PLAYER,
    VIDEO_COMPLETED_BEFORE_PAUSE,
    SHOW_COMPANION_AFTER_CLICK
}

/*
 * Six constants naming player events: completion, skip, close, click, error and resume.
 */
package app.elretec.impl;

public enum PlayerEvent {
    VIDEO_COMPLETED,
    VIDEO_SKIPPED,
    CLOSE_BUTTON_CLICKED,
    CLICKED,
    ERROR,
    RESUME
}

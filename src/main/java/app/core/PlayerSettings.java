package app.core;

/**
 * A video controller's player settings, as its getSettings returns them.
 */
public class PlayerSettings {
}

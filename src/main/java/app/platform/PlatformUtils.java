/*
 * Declares an empty final class with no members, so it carries no behavior or state.
 */
package app.platform;

public final class PlatformUtils {}

/*
 * SessionListener implementation that declares no members of its own.
 */
package app.ads4;

public final class NoOpSessionListener implements SessionListener {
}

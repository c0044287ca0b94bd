/*
 * An abstract class with no members.
 */
package app.ads4;

public abstract class SessionMarker {
}

/*
 * Empty final class with no fields or methods beyond the implicit constructor.
 */
package app.ads4;

public final class EmptyMarker {
}

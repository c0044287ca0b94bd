/*
 * Empty final class with no fields or methods.
 */
package factories;

public final class FactoryMarker {
}

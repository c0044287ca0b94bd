/*
 * Final class with no fields or methods, so instances carry no state.
 */
package app.ads4;

public final class EmptyHolder3 {
}

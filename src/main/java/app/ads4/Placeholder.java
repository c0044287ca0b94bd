/*
 * Final class with no members or behaviour of its own.
 */
package app.ads4;

public final class Placeholder {
}

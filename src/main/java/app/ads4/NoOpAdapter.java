/*
 * Final class that implements AdapterContract and declares no members or state.
 */
package app.ads4;

public final class NoOpAdapter implements AdapterContract {
}

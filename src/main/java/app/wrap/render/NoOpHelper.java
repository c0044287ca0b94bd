/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package app.wrap.render;

public final class NoOpHelper {

    public static void doNothing() {
    }
}

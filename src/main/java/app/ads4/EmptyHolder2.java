/*
 * A stateless class; SENTINEL is a shared instance created when the class loads.
 */
package app.ads4;

public final class EmptyHolder2 {
    public static final EmptyHolder2 SENTINEL = new EmptyHolder2();
}

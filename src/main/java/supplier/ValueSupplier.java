/*
 * Generic supplier whose get returns a value of type T.
 */
package supplier;

public interface ValueSupplier<T> {
    T get();
}

/*
 * Wraps a factory and returns the value from its first call on every later call. It uses
 * double-checked locking on the volatile instance field, with UNSET as the marker for "not yet
 * built".
 */
package app.di2;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

// Caches the first value produced by the factory; UNSET marks a value not yet computed.
public final class ScopedProvider<T> implements ClassFactory<T> {
    public static final Object UNSET = new Object();
    public volatile ClassFactory factory;
    public volatile Object instance = UNSET;

    @NonNull
    @Override
    public T get(DiConstructor c) {
        if (instance == UNSET) {
            synchronized (this) {
                // Recheck under the lock so that two threads racing past the first check call the
                // factory only once.
                if (instance == UNSET) {
                    final T result = (T) factory.get(c);
                    // The lock is reentrant, so a nested get from the same thread can already have
                    // stored a value; a different result means one scope produced two objects.
                    if (instance != UNSET && instance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                                        + "different results: " + instance + " & " + result
                                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // The factory is released once the value is cached and is never called again.
                    factory = null;
                }
            }
        }
        //noinspection unchecked
        return (T) instance;
    }
}

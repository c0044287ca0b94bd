/*
 * Immutable key that pairs an optional name with a class, so one class can be registered several
 * times under different names. Equality and hashing cover both fields, so the key works in
 * hash-based maps.
 */
package app.di2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DiKey {

    public final Class clazz;
    @Nullable public final String name;

    public DiKey(@Nullable String name, @NonNull Class clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DiKey key = (DiKey) o;

        // A null name matches only another null name; a non-null name is compared with equals.
        if (name != null ? !name.equals(key.name) : key.name != null) return false;
        return clazz.equals(key.clazz);
    }

    @Override
    public final int hashCode() {
        // A null name hashes as 0, so keys with null names differ only by the class hash.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + clazz.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DiKey{" +
               "name='" + name + '\'' +
               ", clazz=" + clazz +
               '}';
    }
}

/*
 * Defines a read-only, random-access List whose mutators throw UnsupportedOperationException, plus
 * a Builder that collects elements checked with Checks.checkNotNull. Implementations supply get,
 * size, indexOf and listIterator(int); contains, containsAll, isEmpty and both iterator forms are
 * derived from them. The Builder keeps a lone first element in a field and uses an array only from
 * the second add on. build then returns EmptyList.INSTANCE, a SingletonList or an ArrayBackedList
 * according to count.
 */
package collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import util.Checks;

public interface ImmutableList<E> extends List<E>, RandomAccess {
    /**
     * Pre-sizes the array only for more than one element, since a build of zero or one element
     * never uses it; builder(3) starts with three slots.
     */
    @SuppressWarnings("unchecked")
    static <E> ImmutableList.Builder<E> builder(int size) {
        ImmutableList.Builder<E> builder = new ImmutableList.Builder<>();
        if (size > 1) {
            builder.contents = new Object[size];
        }
        return builder;
    }

    @Deprecated
    @Override
    default boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    default boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    default boolean containsAll(Collection<?> collection) {
        // An empty collection gives true; elements are checked in turn and the first miss returns
        // false.
        Checks.checkNotNull(collection, "Collection");
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    default boolean isEmpty() {
        return size() == 0;
    }

    @Deprecated
    @Override
    default boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default boolean removeIf(Predicate<? super E> filter) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default void replaceAll(UnaryOperator<E> operator) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    E get(int index);

    @Deprecated
    @Override
    default E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default void sort(Comparator<? super E> c) {
        throw new UnsupportedOperationException();
    }

    /**
     * By default trimming is a no-op that returns the same list.
     */
    default ImmutableList<E> trim() {
        return this;
    }

    @Deprecated
    @Override
    default void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    default boolean addAll(int index, Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    default ImmutableList.ImmutableListIterator<E> iterator() {
        // Both iterator forms start at index 0 through listIterator(int), which implementations
        // must provide.
        return listIterator();
    }

    @Override
    default ImmutableList.ImmutableListIterator<E> listIterator() {
        return listIterator(0);
    }

    ImmutableList.ImmutableListIterator<E> listIterator(int index);

    @Deprecated
    @Override
    default E remove(int index) {
        throw new UnsupportedOperationException();
    }

    interface ImmutableListIterator<E> extends ListIterator<E> {
        @Deprecated
        @Override
        default void add(E e) {
            throw new UnsupportedOperationException();
        }

        @Deprecated
        @Override
        default void remove() {
            throw new UnsupportedOperationException();
        }

        @Deprecated
        @Override
        default void set(E e) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * While count is 1 the element lives in singleton, and contents is either null or pre-sized
     * but still unused.
     */
    final class Builder<E> {
        public Object[] contents;
        public E singleton;

        public int count;

        public final void add(Object element) {
            Checks.checkNotNull(element, "Immutable list element");
            int count = this.count;
            // The first element goes to singleton, so a one-element build needs no array.
            if (count == 0) {
                this.singleton = (E) element;
                this.count = 1;
            } else {
                // Example: the second add calls ensureCapacity(2). If no array exists this
                // allocates four slots, then moves singleton to slot 0. The new element lands in
                // slot 1 and count becomes 2.
                Object[] contents = ensureCapacity(count + 1);
                contents[this.count++] = element;
            }
        }

        // Also moves a held single element into slot 0 of the array
        public final Object[] ensureCapacity(int min) {
            Object[] contents;
            if ((contents = this.contents) == null) {
                this.contents = contents = new Object[Math.max(4, min)];
            } else if (min > contents.length) {
                int oldCapacity = contents.length;
                // Grows by half, or to min if that is larger: a length of 4 that needs 5 becomes
                // 6.
                this.contents = contents = Arrays.copyOf(contents, Math.max(oldCapacity + (oldCapacity >> 1), min), Object[].class);
            }
            if (this.singleton != null) {
                contents[0] = this.singleton;
                this.singleton = null;
            }
            return contents;
        }

        /**
         * When the array is exactly full it is handed to the list without copying. A later add on
         * this builder needs a larger array, so ensureCapacity copies before writing and the built
         * list's array is untouched. Otherwise only the first count slots are copied.
         */
        @SuppressWarnings("unchecked")
        public final ImmutableList<E> build() {
            return switch (count) {
                case 0 -> (ImmutableList<E>) EmptyList.INSTANCE;
                case 1 -> new SingletonList<>(singleton);
                default -> contents.length == count ? new ArrayBackedList<>(contents)
                        : new ArrayBackedList<>(Arrays.copyOfRange(contents, 0, count, Object[].class));
            };
        }
    }
}

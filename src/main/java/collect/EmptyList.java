/*
 * Provides one shared empty immutable list, built in the static block at the end of the class,
 * together with a shared iterator and spliterator that hold no state. Every query answers as for
 * size zero, and every method that takes an action or array still checks it for null.
 */
package collect;

import static util.Checks.checkNotNull;
import static util.Checks.checkPositionIndex;
import static util.Checks.checkPositionIndexes;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.function.Consumer;

@SuppressWarnings("unchecked")
public final class EmptyList implements ImmutableList<Object> {
    public static final EmptyList INSTANCE;
    public static final Object[] EMPTY_ARRAY;

    public EmptyList() {
    }

    @Override
    public void forEach(Consumer<? super Object> action) {
        checkNotNull(action, "Consumer");
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list");
    }

    @Override
    public int hashCode() {
        // The List hash of an empty list is 1, the same start value ArrayBackedList uses.
        return 1;
    }

    @Override
    public int indexOf(Object element) {
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        return -1;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object[] toArray() {
        // The same zero-length array is returned each time; it has no slots to alter.
        return EMPTY_ARRAY;
    }

    @Override
    public <T> T[] toArray(T[] into) {
        checkNotNull(into, "Array");
        if (into.length > 0) {
            // Per the List.toArray contract, the slot after the last element, here slot 0, is set
            // to null.
            into[0] = null;
        }
        return into;
    }

    @Override
    public Spliterator<Object> spliterator() {
        return EmptySpliterator.INSTANCE;
    }

    @Override
    public ImmutableList.ImmutableListIterator<Object> listIterator(int index) {
        // Only the index is validated, against size 0; the one shared iterator then serves every
        // call.
        checkPositionIndex(index, 0);
        return EmptyListIterator.INSTANCE;
    }

    @Override
    public List<Object> subList(int fromIndex, int toIndex) {
        checkPositionIndexes(fromIndex, toIndex, 0);
        return this;
    }

    @Override
    public String toString() {
        return "[]";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof List) {
            // Equal to any List of size zero, whatever its class.
            return ((List<?>) other).size() == 0;
        }
        return false;
    }

    public static final class EmptyListIterator implements ImmutableList.ImmutableListIterator<Object> {
        public static final EmptyListIterator INSTANCE = new EmptyListIterator();

        @Override
        public void forEachRemaining(Consumer<? super Object> action) {
            checkNotNull(action, "Consumer");
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public int nextIndex() {
            // Both indexes describe a cursor before the first position: next is 0 and previous is
            // -1.
            return 0;
        }

        @Override
        public Object previous() {
            throw new NoSuchElementException();
        }

        @Override
        public int previousIndex() {
            return -1;
        }
    }

    public static final class EmptySpliterator implements Spliterator<Object> {
        public static final EmptySpliterator INSTANCE = new EmptySpliterator();

        @Override
        public int characteristics() {
            // Reports an exact size of zero, so SIZED and SUBSIZED hold trivially.
            return IMMUTABLE | NONNULL | ORDERED | DISTINCT | SIZED | SUBSIZED;
        }

        @Override
        public long estimateSize() {
            return 0;
        }

        @Override
        public void forEachRemaining(Consumer<? super Object> action) {
            checkNotNull(action, "Consumer");
        }

        @Override
        public long getExactSizeIfKnown() {
            return 0;
        }

        @Override
        public boolean tryAdvance(Consumer<? super Object> action) {
            checkNotNull(action, "Consumer");
            return false;
        }

        @Override
        public Spliterator<Object> trySplit() {
            // Returning null tells callers this spliterator cannot be split.
            return null;
        }
    }

    static {
        // Assigned here rather than at the declarations; EMPTY_ARRAY is set after INSTANCE, so
        // nothing run by the constructor may read it.
        INSTANCE = new EmptyList();

        EMPTY_ARRAY = new Object[0];
    }
}

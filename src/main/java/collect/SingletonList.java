/*
 * Holds one element as an immutable list, with an iterator and a spliterator that track only
 * whether that element was consumed. Hashing and equality follow the List contract, so it compares
 * equal to any one-element List with an equal element. The value must be non-null, since hashCode,
 * indexOf and equals call methods on it.
 */
package collect;

import static app.dispatch.ToStringHelper.finish;
import static util.Checks.checkElementIndex;
import static util.Checks.checkNotNull;
import static util.Checks.checkPositionIndex;
import static util.Checks.checkPositionIndexes;

import java.lang.reflect.Array;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.function.Consumer;

@SuppressWarnings("unchecked")
public final class SingletonList<E> implements ImmutableList<E> {
    public final E value;

    public SingletonList(E value) {
        this.value = value;
    }

    @Override
    public void forEach(Consumer<? super E> action) {
        checkNotNull(action, "Consumer");
        action.accept(value);
    }

    @Override
    public E get(int index) {
        checkElementIndex(index, 1);
        return value;
    }

    @Override
    public int hashCode() {
        // List hash of one element: 31 * 1 + hash, matching ArrayBackedList for the same content.
        return 31 + value.hashCode();
    }

    @Override
    public int indexOf(Object element) {
        // Calling equals on the stored value makes a null argument return -1.
        return value.equals(element) ? 0 : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        return indexOf(element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public Object[] toArray() {
        return new Object[] {value};
    }

    @Override
    public <T> T[] toArray(T[] into) {
        checkNotNull(into, "Array");
        // A zero-length array is replaced by a new one-slot array of the same component type; a
        // longer one gets null at slot 1 to mark the end.
        if (into.length < 1) {
            into = (T[]) Array.newInstance(into.getClass().getComponentType(), 1);
        } else if (into.length > 1) {
            into[1] = null;
        }
        into[0] = ((T) value);
        return into;
    }

    @Override
    public Spliterator<E> spliterator() {
        return new SingletonSpliterator();
    }

    @Override
    public ImmutableList.ImmutableListIterator<E> listIterator(int index) {
        checkPositionIndex(index, 1);
        return new SingletonListIterator(index);
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        checkPositionIndexes(fromIndex, toIndex, 1);
        // After validation against size 1, an empty range yields EmptyList and the only other
        // range, 0 to 1, is the whole list.
        if (toIndex == fromIndex) {
            return (List<E>) EmptyList.INSTANCE;
        }
        return this;
    }

    @Override
    public String toString() {
        return finish(new StringBuilder("["), value, "]");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof List) {
            final List<?> that = (List) other;
            return that.size() == 1 && value.equals(that.get(0));
        }
        return false;
    }

    public final class SingletonListIterator implements ImmutableList.ImmutableListIterator<E> {
        /**
         * 0 means before the element and 1 means after it, so nextIndex returns the cursor
         * directly.
         */
        public int cursor;

        public SingletonListIterator(int cursor) {
            this.cursor = cursor;
        }

        @Override
        public void forEachRemaining(Consumer<? super E> action) {
            checkNotNull(action, "Consumer");
            // At most one element remains, so a single check replaces a loop.
            if (hasNext()) {
                action.accept(next());
            }
        }

        @Override
        public boolean hasNext() {
            return cursor == 0;
        }

        @Override
        public boolean hasPrevious() {
            return cursor == 1;
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            cursor = 1;
            return value;
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @Override
        public E previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            cursor = 0;
            return value;
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }
    }

    public final class SingletonSpliterator implements Spliterator<E> {
        /**
         * Counts the elements left: 1 before tryAdvance delivers the value and 0 afterwards, which
         * is why both size queries return it.
         */
        public int position = 1;

        @Override
        public int characteristics() {
            return IMMUTABLE | NONNULL | ORDERED | DISTINCT | SIZED | SUBSIZED;
        }

        @Override
        public long estimateSize() {
            return position;
        }

        @Override
        public void forEachRemaining(Consumer<? super E> action) {
            checkNotNull(action, "Consumer");
            // tryAdvance checks the action again and delivers the value at most once.
            tryAdvance(action);
        }

        @Override
        public long getExactSizeIfKnown() {
            return position;
        }

        @Override
        public boolean tryAdvance(Consumer<? super E> action) {
            checkNotNull(action, "Consumer");
            if (position == 1) {
                action.accept(value);
                position = 0;
                return true;
            }
            return false;
        }

        @Override
        public Spliterator<E> trySplit() {
            // One element cannot be split, so null is returned.
            return null;
        }
    }
}

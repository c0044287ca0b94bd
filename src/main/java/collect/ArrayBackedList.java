/*
 * Implements read-only lists over an Object array, read through a half-open window [getOffset(),
 * getEnd()). The base class covers the whole array. SubArrayList overrides both bounds, so subList
 * can return a view over the same array without copying, and trim later copies such a window into
 * an array of its own. Each index-based query, the iterator and the spliterator turn a list index
 * into an array position by adding getOffset(). Ranges of length zero or one go to EmptyList or
 * SingletonList instead.
 */
package collect;

import static util.Checks.checkElementIndex;
import static util.Checks.checkNotNull;
import static util.Checks.checkPositionIndex;
import static util.Checks.checkPositionIndexes;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;

@SuppressWarnings("unchecked")
public class ArrayBackedList<E> implements ImmutableList<E> {
    /**
     * Stored as given, not copied; its positions are absolute, and only the slots from getOffset()
     * up to getEnd() belong to this list.
     */
    public final Object[] elements;

    public ArrayBackedList(Object[] elements) {
        this.elements = elements;
    }

    /**
     * The list reads the array through this bound and getEnd(); SubArrayList overrides both to
     * narrow the window.
     */
    public int getOffset() {
        return 0;
    }

    public int getEnd() {
        return elements.length;
    }

    @Override
    public final void forEach(Consumer<? super E> action) {
        checkNotNull(action, "Consumer");
        final Object[] elements = this.elements;
        for (int i = getOffset(), end = getEnd(); i < end; i++) {
            action.accept((E) elements[i]);
        }
    }

    @Override
    public final E get(int index) {
        final int offset = getOffset();
        // The index is checked against the window size, then shifted to an array position; with
        // offset 2, get(1) reads elements[3].
        checkElementIndex(index, size());
        return (E) this.elements[offset + index];
    }

    @Override
    public final int hashCode() {
        int hc = 1;
        final Object[] elements = this.elements;
        for (int i = getOffset(), end = getEnd(); i < end; i++) {
            // Uses the List hash formula (start at 1, multiply by 31, add each element's hash), so
            // the result matches any List with equal elements; each element must be non-null
            // because hashCode is called on it directly.
            hc = 31 * hc + elements[i].hashCode();
        }
        return hc;
    }

    @Override
    public final int indexOf(Object element) {
        // A null argument returns -1 without scanning, since the list's elements are never
        // compared against null here.
        if (element != null) {
            final Object[] items = this.elements;
            for (int i1 = getOffset(), i = i1, e = getEnd(); i < e; i++) {
                if (element.equals(items[i])) {
                    // Subtracting the offset turns the array position back into a list index.
                    return i - i1;
                }
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element != null) {
            final Object[] items = this.elements;
            // Scans backwards from the last slot of the window down to the offset, so the highest
            // matching index is found first.
            for (int i0 = getOffset(), i = getEnd() - 1; i >= i0; i--) {
                if (element.equals(items[i])) {
                    return i - i0;
                }
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return getEnd() - getOffset();
    }

    @Override
    public final Object[] toArray() {
        // Copies exactly the window, so the result has size() slots and shares nothing with the
        // backing array.
        return Arrays.copyOfRange(elements, getOffset(), getEnd());
    }

    @Override
    public final <T> T[] toArray(T[] into) {
        checkNotNull(into, "Array");
        final int size = size();
        // Follows the List.toArray contract: an array that is too small is replaced by a new one
        // of the same component type, and a larger one gets null just after the last element.
        if (into.length < size) {
            into = (T[]) Array.newInstance(into.getClass().getComponentType(), size);
        } else if (into.length > size) {
            into[size] = null;
        }
        System.arraycopy(elements, getOffset(), into, 0, size);
        return into;
    }

    @Override
    public final Spliterator<E> spliterator() {
        // Spliterators adds SIZED and SUBSIZED to these flags, so the spliterator reports the
        // window size exactly.
        return Spliterators.spliterator(elements, getOffset(), getEnd(),
                Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    @Override
    public final ImmutableList.ImmutableListIterator<E> listIterator(int index) {
        final int offset = getOffset();
        checkPositionIndex(index, size());
        // The iterator's cursor is an array position, so list index 0 starts it at the offset.
        return new ArrayIterator(offset + index);
    }

    @Override
    public final ImmutableList<E> subList(int fromIndex, int toIndex) {
        final int size = size();
        checkPositionIndexes(fromIndex, toIndex, size);
        final int offset = getOffset();
        // Picks the result by range length; with a window starting at 2, subList(1, 4) yields a
        // SubArrayList from 3 to 6 over the same array, so offsets compose.
        switch (toIndex - fromIndex) {
        case 0:
            return (ImmutableList<E>) EmptyList.INSTANCE;
        case 1:
            return new SingletonList<>((E) elements[offset + fromIndex]);
        default:
            // A range spanning the full size returns this list itself, as no narrower view is
            // needed.
            if (toIndex - fromIndex == size) {
                return this;
            }
            return new SubArrayList<>(elements, offset + fromIndex, offset + toIndex);
        }
    }

    @Override
    public final String toString() {
        final int i0 = getOffset(), iEnd = getEnd();
        final StringBuilder sb = new StringBuilder("[");
        // Each element is appended before the end test, so ", " lands only between elements,
        // giving "[a, b]".
        for (int i = i0;;) {
            sb.append(elements[i]);
            if (++i == iEnd) {
                return sb.append(']').toString();
            }
            sb.append(", ");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof List) {
            final List<?> that = (List<?>) other;
            // i walks array positions, while the other list is indexed by i minus the offset.
            int i = getOffset();
            final int iEnd = getEnd();
            final int length = iEnd - i;
            if (length == that.size()) {
                final Object[] elems = this.elements;
                // Lists with fast indexed access are compared by get; others go through their
                // iterator, which the equal sizes keep within range.
                if (that instanceof RandomAccess) {
                    // fast path
                    while (i < iEnd) {
                        // Calling equals on this list's element requires it to be non-null.
                        if (!elems[i].equals(that.get(i - getOffset()))) {
                            return false;
                        }
                        i++;
                    }
                    return true;
                } else {
                    for (Object thatElem : that) {
                        if (!elems[i++].equals(thatElem)) {
                            return false;
                        }
                    }
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Reads the enclosing list's window; cursor is an array position sitting between the previous
     * and next elements.
     */
    public final class ArrayIterator implements ImmutableList.ImmutableListIterator<E> {
        public int cursor;

        public ArrayIterator(int cursor) {
            this.cursor = cursor;
        }

        @Override
        public void forEachRemaining(Consumer<? super E> action) {
            checkNotNull(action, "Consumer");
            while (hasNext()) {
                action.accept(next());
            }
        }

        @Override
        public boolean hasNext() {
            return cursor < getEnd();
        }

        @Override
        public boolean hasPrevious() {
            return cursor > getOffset();
        }

        @Override
        @SuppressWarnings("unchecked")
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return (E) ArrayBackedList.this.elements[cursor++];
        }

        @Override
        public int nextIndex() {
            // With offset 2 and cursor 3, nextIndex is 1 and previousIndex is 0.
            return cursor - getOffset();
        }

        @Override
        @SuppressWarnings("unchecked")
        public E previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            // Pre-decrement mirrors next's post-increment, so next followed by previous returns
            // the same element.
            return (E) ArrayBackedList.this.elements[--cursor];
        }

        @Override
        public int previousIndex() {
            return cursor - 1 - getOffset();
        }
    }

    /**
     * Narrows the window to [start, end) of a shared array; subList builds these with absolute
     * positions.
     */
    public static final class SubArrayList<E> extends ArrayBackedList<E> {
        public final int start;
        public final int end;

        public SubArrayList(Object[] elements, int start, int end) {
            super(elements);
            this.start = start;
            this.end = end;
        }

        @Override
        public int getOffset() {
            return start;
        }

        @Override
        public int getEnd() {
            return end;
        }

        @Override
        public final ImmutableList<E> trim() {
            // toArray copies only the window, so the new list starts at offset 0 and no longer
            // refers to the larger array.
            return new ArrayBackedList<>(toArray());
        }
    }
}

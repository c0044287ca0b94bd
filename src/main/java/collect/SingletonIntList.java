/*
 * Represents an IntList of exactly one int, equal to any IntList holding that single value.
 */
package collect;

import static util.Checks.checkElementIndex;
import static app.dispatch.ToStringHelper.finish;

public final class SingletonIntList implements IntList {
    public final int value;

    public SingletonIntList(final int value) {
        this.value = value;
    }

    @Override
    public int get(int position) {
        checkElementIndex(position, 1);
        return this.value;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int hashCode() {
        // Matches Arrays.hashCode for one element (31 * 1 + value), so equal IntArrayList and
        // SingletonIntList instances hash alike.
        return 31 + this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntList)) {
            return false;
        }
        final IntList that = (IntList) other;
        // Size is checked first, so get(0) is only called on a list that has an element.
        return that.size() == 1 && this.value == that.get(0);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        final int value = this.value;
        return finish(sb, value, "]");
    }
}

/*
 * Exposes an int array as an IntList, with hashing, equality and text taken from the Arrays
 * utilities. The varargs array is kept as passed, so a caller holding it shares the list's
 * contents.
 */
package collect;

import static util.Checks.checkElementIndex;

import java.util.Arrays;

public final class IntArrayList implements IntList {
    public final int[] values;

    public IntArrayList(final int ... values) {
        this.values = values;
    }

    @Override
    public int get(int position) {
        final int[] values = this.values;
        checkElementIndex(position, values.length);
        return values[position];
    }

    @Override
    public int size() {
        return this.values.length;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and folds each value times 31, so a one-value list hashes
        // like SingletonIntList.
        return Arrays.hashCode(this.values);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntList)) {
            return false;
        }
        // Two arrays are compared directly; any other IntList is compared by size, then value by
        // value through get.
        if (other instanceof IntArrayList) {
            final IntArrayList that = (IntArrayList) other;
            return Arrays.equals(this.values, that.values);
        } else {
            final IntList that = (IntList) other;
            final int[] thisArr = this.values;
            final int count = thisArr.length;
            if (count != that.size()) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                if (thisArr[i] != that.get(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public String toString() {
        return Arrays.toString(this.values);
    }
}

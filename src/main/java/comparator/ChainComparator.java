package comparator;

import java.util.Comparator;

import functions.ResultCallback2;
import util.ComparisonUtils;

public final class ChainComparator implements Comparator {
    public final ResultCallback2[] keys;
    public ChainComparator(final ResultCallback2[] keys) {
        this.keys = keys;
    }

    /**
     * Keys are tried in order and the first nonzero difference wins; with no keys, every pair
     * compares equal.
     */
    @Override
    public final int compare(final Object a, final Object b) {
        for (final ResultCallback2 key : this.keys) {
            final int diff = ComparisonUtils.compareValues((Comparable) key.invoke(a), (Comparable) key.invoke(b));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}

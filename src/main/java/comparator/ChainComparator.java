/*
 * Orders objects by a sequence of key extractors: each key is applied to both objects and the
 * results compared, and the first nonzero result decides the order.
 */
package comparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.comparisons.ComparisonsKt;

public final class ChainComparator implements Comparator {
    public final Function1[] keys;
    public ChainComparator(final Function1[] keys) {
        this.keys = keys;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        for (final Function1 key : this.keys) {
            // compareValues places null before any non-null value; each key must return a
            // Comparable, or the cast throws ClassCastException.
            final int diff = ComparisonsKt.compareValues((Comparable) key.invoke(a), (Comparable) key.invoke(b));
            if (diff != 0) {
                return diff;
            }
        }
        // Also reached with an empty key array, in which case every pair compares equal.
        return 0;
    }
}

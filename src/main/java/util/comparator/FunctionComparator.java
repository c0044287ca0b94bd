/*
 * Adapts a two-argument Kotlin function into a Comparator by calling it on both objects and
 * truncating the Number it returns to an int.
 */
package util.comparator;

import kotlin.jvm.functions.Function2;
import java.util.Comparator;

public final class FunctionComparator implements Comparator {

    public final Function2 delegate;

    public FunctionComparator(Function2 invocation) {
        this.delegate = invocation;
    }

    @Override
    public int compare(Object object, Object other) {
        return ((Number) delegate.invoke(object, other)).intValue();
    }
}
